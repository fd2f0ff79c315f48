/*
 * Adds pull-up load-more to a swipe-refresh layout whose first child is a ListView. The child is
 * found on the first layout pass, and this class becomes its scroll listener while raw touch Y
 * values are tracked across a gesture. When the finger lifts, or on any scroll, a load fires if
 * the upward drag is at least the touch slop, no load is running and the last row is visible.
 * Callers must call setLoading(false) when the load ends; that removes the footer and resets the
 * tracked Y values.
 */
package com.solsatec.plugin.reminder.views.wedget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.solsatec.R;

/**
 * 上下滚动刷新
 */
public class RefreshLayout extends SwipeRefreshLayout implements
		ListView.OnScrollListener {

	/**
	 * Found in onLayout; stays null until then, and stays null if the first child is not a
	 * ListView.
	 */
	private ListView mListView;
	private LoadMoreListener mLoadMoreListener;
	/**
	 * Inflated once in the constructor and attached only while a load runs.
	 */
	private View mFooterView;
	/**
	 * Blocks new triggers until setLoading(false) is called.
	 */
	private boolean isLoading = false;
	private int mTouchSlop;
	/**
	 * 按下时的Y值
	 */
	private int mYDown;
	/**
	 * 移动时最后的Y值
	 */
	private int mLastY;

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Minimum upward drag in pixels, scaled for the device.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mFooterView = LayoutInflater.from(context).inflate(
				R.layout.include_title, null, false);
	}

	/**
	 * 判断是否应该到了加载更多
	 */
	private boolean shouldLoadMore() {
		boolean conditionOne = isPullEnough();
		boolean conditionTwo = !isLoading;
		boolean conditionThree = isAtListEnd();
		// All three must hold. E.g. a press at Y 800, a last Y of 760 and a slop of 24 give a
		// 40-pixel pull, which fires if no load runs and the last row is visible.
		return conditionOne && conditionTwo && conditionThree;
	}

	/**
	 * 判断是否到了最底部
	 */
	private boolean isAtListEnd() {
		// Without a list or adapter this reports false, so no load can fire.
		if (mListView != null && mListView.getAdapter() != null) {
			return mListView.getLastVisiblePosition() == mListView.getAdapter()
					.getCount() - 1;
		}
		return false;
	}

	/**
	 * 是否达到上拉的阈值点
	 */
	private boolean isPullEnough() {
		// Positive when the finger moved up, since screen Y grows downward. After
		// setLoading(false) both values are 0, so the pull reads 0 and fails until a new gesture
		// moves up.
		return mYDown - mLastY >= mTouchSlop;
	}

	private void triggerLoadMore() {
		// Without a listener, loading is never flagged and the footer is never added.
		if (mLoadMoreListener != null) {
			// Flagged before the callback so scroll events during the load fail shouldLoadMore.
			setLoading(true);
			mLoadMoreListener.onLoadMore();
		}
	}

	/**
	 * 初始化ListView对象
	 */
	private void getListView() {
		int childs = getChildCount();
		if (childs > 0) {
			View childView = getChildAt(0);
			// Only the first child is checked.
			if (childView instanceof ListView) {
				mListView = (ListView) childView;
				// 设置滚动监听器给ListView, 使得滚动的情况下也可以自动加载
				mListView.setOnScrollListener(this);
			}
		}
	}

	/**
	 * 设置加载更多的监听器
	 */
	public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.mLoadMoreListener = loadMoreListener;
	}

	/**
	 * 按下时记录Y值, 移动时不断更新最后Y值, 抬起时做对应处理 <br/>
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y, so scrolling the list under the finger does not shift the reading.
			mYDown = (int) event.getRawY();
			// Reset to the press point so a tap with no moves gives a pull of 0.
			mLastY = mYDown;
			break;

		case MotionEvent.ACTION_MOVE:
			mLastY = (int) event.getRawY();
			break;

		case MotionEvent.ACTION_UP:
			// Lift is the touch trigger; onScroll covers flings that reach the end after the
			// finger is up.
			if (shouldLoadMore()) {
				triggerLoadMore();
			}
			break;
		default:
			break;
		}
		// Every event still goes to SwipeRefreshLayout, so pull-down refresh and list scrolling
		// keep working.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 在这里获得ListView的真实对象
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The lookup runs until the list is found; later layout passes skip it.
		if (mListView == null) {
			// 获取ListView对象
			getListView();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 在这里判断, 当滚动条拉到底部的时候没有触摸屏幕也能自动加载
		if (shouldLoadMore()) {
			triggerLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 设置是否处于正在加载数据的状态, 加载时显示底部视图, 结束后移除并重置Y值
	 */
	public void setLoading(boolean loading) {
		// Needs mListView, which onLayout sets.
		isLoading = loading;
		if (isLoading) {
			mListView.addFooterView(mFooterView);
		} else {
			mListView.removeFooterView(mFooterView);
			// Zeroing makes isPullEnough false until the next touch, so scroll events right after
			// the load cannot fire again.
			mYDown = 0;
			mLastY = 0;
		}
	}
}
