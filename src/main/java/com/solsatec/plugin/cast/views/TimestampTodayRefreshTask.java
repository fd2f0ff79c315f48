/*
 * Refreshes relative times once a second. When the list is marked visible, it updates every row
 * view tagged with a position in the visible window, then reschedules itself.
 */
package com.solsatec.plugin.cast.views;

import android.widget.TextView;

class TimestampTodayRefreshTask implements Runnable {
    final TimestampTodayFragment fragment;

    TimestampTodayRefreshTask(TimestampTodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.visible) {
            // With firstVisiblePosition 3 and visibleEnd 8, the views tagged 3 to 7 are refreshed.
            for (int i = fragment.firstVisiblePosition; i < fragment.visibleEnd; i++) {
                TextView tv = (TextView) fragment.listView.findViewWithTag(i);
                fragment.adapter.setRelativeTime(tv);
            }
        }

        fragment.handler.postDelayed(fragment.refreshTask, 1000);
    }
}
