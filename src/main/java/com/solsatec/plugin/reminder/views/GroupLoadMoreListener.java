/*
 * Forwards each load-more event from the refresh layout to the group detail activity's loadMore,
 * which requests the next page.
 */
package com.solsatec.plugin.reminder.views;

import com.solsatec.plugin.reminder.views.wedget.LoadMoreListener;

class GroupLoadMoreListener implements LoadMoreListener {
    final GroupDetailActivity activity;
    GroupLoadMoreListener(GroupDetailActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
