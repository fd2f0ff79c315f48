package com.solsatec.plugin.reminder.views;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads from page 1 through refresh.
 */
class GroupRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GroupDetailActivity activity;
    GroupRefreshListener(GroupDetailActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
