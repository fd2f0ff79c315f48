package com.solsatec.controller.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

/** A list adapter that has loadImages(first, end) fetch the pictures of the visible rows when scrolling stops. */
public abstract class LoadImageBaseAdapter extends AsuBaseAdapter<Object> implements AbsListView.OnScrollListener {
    protected final ListView mListView;
    private boolean firstShown;

    public LoadImageBaseAdapter(Context context, List items, int layoutId, ListView listView) {
        super(context, items, layoutId);
        this.mListView = listView;
        listView.setOnScrollListener(this);
    }

    public abstract void loadImages(int start, int end);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            loadImages(view.getFirstVisiblePosition(), view.getLastVisiblePosition() + 1);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!firstShown && visibleItemCount > 0) {
            firstShown = true;
            loadImages(firstVisibleItem, firstVisibleItem + visibleItemCount);
        }
    }
}
