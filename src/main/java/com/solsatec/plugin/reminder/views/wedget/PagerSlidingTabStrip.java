package com.solsatec.plugin.reminder.views.wedget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.solsatec.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab strip for a ViewPager: one tab per page title. Each tab holds a "normal" and a "selected"
 * label; the selected tab shows the second one and grows by selectedTabScaleDelta, and a line under
 * the tabs follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	boolean scrollAnimationEnabled = true;
	boolean smoothScroll = true;
	ViewPager pager;
	int currentPosition;
	float currentPositionOffset;
	int selectedPosition;
	final List<Map<String, View>> tabViews = new ArrayList<>();
	final LinearLayout tabsContainer;
	float selectedTabScaleDelta = 0.2f;
	ViewPager.OnPageChangeListener delegatePageListener;
	ScrollState scrollState = ScrollState.IDLE;
	int scrollStartPage;
	TabIndicatorColorizer indicatorColorizer;

	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
		final int color = getResources().getColor(R.color.colorPrimary);
		indicatorColorizer = position -> color;
	}

	/**
	 * Builds one tab per page of the pager's adapter and follows the pager from now on.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		TabPageChangeListener pageListener = new TabPageChangeListener();
		pageListener.strip = this;
		pager.addOnPageChangeListener(pageListener);
		tabsContainer.removeAllViews();
		tabViews.clear();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			FrameLayout tab = new FrameLayout(getContext());
			Map<String, View> views = new HashMap<>();
			views.put("normal", addLabel(tab, pager.getAdapter().getPageTitle(i), R.color.lineColor));
			views.put("selected", addLabel(tab, pager.getAdapter().getPageTitle(i), R.color.colorPrimary));
			tab.setOnClickListener(new TabClickListener(this, i));
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			tabViews.add(views);
		}
		getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
	}

	private TextView addLabel(FrameLayout tab, CharSequence title, int colorRes) {
		TextView label = new TextView(getContext());
		label.setText(title);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(getResources().getColor(colorRes));
		tab.addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return label;
	}

	void scrollToChild(int position, int offset) {
		View child = tabsContainer.getChildAt(position);
		if (child != null) {
			scrollTo(child.getLeft() + offset, 0);
		}
	}

	/**
	 * Shows every tab in its resting state: the current one selected, the others normal.
	 */
	void refreshTabs() {
		for (int i = 0; i < tabViews.size(); i++) {
			showSelected(i, i == currentPosition ? 1f : 0f);
		}
		selectedPosition = currentPosition;
	}

	boolean isOffsetNegligible(float offset) {
		return Math.abs(offset) < 0.0001f;
	}

	/**
	 * While the pager is dragged the current tab fades towards normal and the next one towards
	 * selected, in step with the offset.
	 */
	void animateTabs(View current, View next, float offset, int position) {
		if (current != null) {
			showSelected(position, 1f - offset);
		}
		if (next != null) {
			showSelected(position + 1, offset);
		}
	}

	private void showSelected(int position, float selected) {
		ViewHelper.setAlpha(tabViews.get(position).get("normal"), 1f - selected);
		ViewHelper.setAlpha(tabViews.get(position).get("selected"), selected);
		View tab = tabsContainer.getChildAt(position);
		ViewHelper.setScaleX(tab, 1f + selectedTabScaleDelta * selected);
		ViewHelper.setScaleY(tab, 1f + selectedTabScaleDelta * selected);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View current = tabsContainer.getChildAt(currentPosition);
		if (current == null) {
			return;
		}
		float left = current.getLeft() + currentPositionOffset * current.getWidth();
		indicatorPaint.setColor(indicatorColorizer.getIndicatorColor(currentPosition));
		canvas.drawRect(left, getHeight() - indicatorHeight, left + current.getWidth(), getHeight(), indicatorPaint);
	}
}
