/*
 * Saves the list's first visible row into the fragment whenever scrolling comes to rest. Positions
 * passed during a scroll or fling are not recorded, and onScroll does nothing.
 */
package com.solsatec.plugin.cast.views;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class TextFileScrollListener implements OnScrollListener {
    final TextFileFragment fragment;

    TextFileScrollListener(TextFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int status) {
        if (status == SCROLL_STATE_IDLE) {
            fragment.scrollPosition = fragment.listView.getFirstVisiblePosition();
        }
    }
}
