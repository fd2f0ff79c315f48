package com.solsatec.plugin.reminder.views;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RadioGroup;

/**
 * Pull-to-refresh, and a change of the header or sort radio, reload from page 1 through refresh.
 */
class GroupRefreshListener implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {
    final GroupDetailActivity activity;
    GroupRefreshListener(GroupDetailActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.refresh();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.refresh();
    }
}
