/*
 * Tracks which rows are on screen and pauses the fragment's timestamp refresh while scrolling.
 * onScroll clears visible unless keepVisible is set and records the visible window, and reaching
 * the idle state sets visible again.
 */
package com.solsatec.plugin.cast.views;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class TimestampTodayScrollListener implements OnScrollListener {
    final TimestampTodayFragment fragment;

    TimestampTodayScrollListener(TimestampTodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!fragment.keepVisible) {
            fragment.visible = false;
        } else {
            // keepVisible is left set, so once it is true, onScroll stops clearing visible.
            fragment.keepVisible = true;
        }

        fragment.firstVisiblePosition = firstVisibleItem;
        // visibleEnd is exclusive: a first row of 4 with 6 rows shown gives 10, which covers rows
        // 4 to 9.
        fragment.visibleEnd = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        switch (state) {
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                fragment.visible = true;
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            default:
                break;
        }
    }
}
