/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager by writing the strip's shared position,
 * offset and scroll-state fields and restyling tabs, then forwards each event to the strip's
 * delegate listener. A selection swaps the normal and selected views of the old and new tab and
 * scales the new tab up. Scrolling moves the strip and animates the pair of tabs between pages,
 * unless a tab click turned that off. The package-private strip field must be set before the pager
 * sends events.
 */
package com.solsatec.plugin.reminder.views.wedget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import java.util.Map;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	PagerSlidingTabStrip strip;
	/**
	 * Tab to reset to normal on the next selection; starts at 0, so the first selection resets tab
	 * 0.
	 */
	private int lastPosition;

	@Override
	public void onPageSelected(int newPosition) {
		// Each tabViews entry maps "normal" and "selected" to the two views stacked in one tab;
		// the old tab goes back to normal and the new one shows selected.
		strip.selectedPosition = newPosition;
		View normalView = ((Map<String, View>) strip.tabViews.get(lastPosition))
				.get("normal");
		ViewHelper.setAlpha(normalView, 1f);
		View selectedView = ((Map<String, View>) strip.tabViews.get(lastPosition))
				.get("selected");
		ViewHelper.setAlpha(selectedView, 0);
		View old = strip.tabsContainer.getChildAt(lastPosition);
		// Pivot at the centre so the scale grows evenly on all sides.
		ViewHelper.setPivotX(old, old.getMeasuredWidth() * 0.5f);
		ViewHelper.setPivotY(old, old.getMeasuredHeight() * 0.5f);
		ViewHelper.setScaleX(old, 1.0f);
		ViewHelper.setScaleY(old, 1.0f);
		View newSeclectedView = ((Map<String, View>) strip.tabViews.get(newPosition))
				.get("selected");
		ViewHelper.setAlpha(newSeclectedView, 1);
		View newNormalView = ((Map<String, View>) strip.tabViews.get(newPosition))
				.get("normal");
		ViewHelper.setAlpha(newNormalView, 0f);
		View newView = strip.tabsContainer.getChildAt(newPosition);
		ViewHelper.setPivotX(newView, newView.getMeasuredWidth() * 0.5f);
		ViewHelper.setPivotY(newView, newView.getMeasuredHeight() * 0.5f);
		// E.g. a selectedTabScaleDelta of 0.2 scales the new tab to 1.2.
		ViewHelper.setScaleX(newView, 1.0f + strip.selectedTabScaleDelta);
		ViewHelper.setScaleY(newView, 1.0f + strip.selectedTabScaleDelta);
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageSelected(newPosition);
		}
		// Recorded after the delegate call so the next selection can reset this tab.
		lastPosition = strip.selectedPosition;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;
		if (strip.tabsContainer != null
				&& strip.tabsContainer.getChildAt(position) != null) {
			// E.g. an offset of 0.5 across a 200-pixel tab scrolls 100 pixels past that tab's
			// start.
			int offset = (int) (positionOffset * strip.tabsContainer
					.getChildAt(position).getWidth());
			strip.scrollToChild(position, offset);
		}
		strip.invalidate();
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}

		// Record the scroll direction when leaving IDLE
		if (strip.scrollState == ScrollState.IDLE && positionOffset > 0) {
			// If the left page equals the current item, the swipe heads to the next page
			// (GOING_RIGHT); otherwise the left page is the one before (GOING_LEFT).
			strip.scrollStartPage = strip.pager.getCurrentItem();
			strip.scrollState = (position == strip.scrollStartPage ? ScrollState.GOING_RIGHT
					: ScrollState.GOING_LEFT);
		}
		// The direction flips when the left page stops matching the start page. E.g. starting on
		// page 3 and dragging back past it makes position 2, so GOING_RIGHT becomes GOING_LEFT.
		boolean currentSelected = (position == strip.scrollStartPage);
		if (strip.scrollState == ScrollState.GOING_RIGHT
				&& !currentSelected) {
			strip.scrollState = ScrollState.GOING_LEFT;
		} else if (strip.scrollState == ScrollState.GOING_LEFT
				&& currentSelected) {
			strip.scrollState = ScrollState.GOING_RIGHT;
		}

		// Treat a negligible offset as zero
		if (strip.isOffsetNegligible(positionOffset)) {
			positionOffset = 0;
		}

		View currentTab = strip.tabsContainer
				.getChildAt(position);
		// Null on the last page; it is passed to animateTabs as it is.
		View nextTab = strip.tabsContainer
				.getChildAt(position + 1);
		// A zero offset means the pager rests exactly on a page, so the direction resets and the
		// next move records a new one.
		if (positionOffset == 0f) {
			strip.scrollState = ScrollState.IDLE;
		}
		// Skipped while a tab click jumps the pager, so the tabs passed on the way are not
		// animated.
		if (strip.scrollAnimationEnabled) {
			strip.animateTabs(currentTab, nextTab, positionOffset,
					position);
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 0 is ViewPager.SCROLL_STATE_IDLE: at rest the strip snaps to the current page with no
		// offset and tab animation is turned back on.
		if (state == 0) {
			strip.scrollToChild(strip.pager.getCurrentItem(), 0);
			strip.scrollAnimationEnabled = true;
		}

		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrollStateChanged(state);
		}

	}

}
