/*
 * Pauses image loading while the grid is flung, except on low-end devices, and resumes it for any
 * other scroll state, so thumbnails load once scrolling slows or stops.
 */
package com.solsatec.plugin.im.views;

import android.widget.AbsListView;

import com.solsatec.plugin.im.video.VideoUtils;

class GridScrollListener implements AbsListView.OnScrollListener
{	
	final ImageGridFragment fragment;
	
	GridScrollListener(ImageGridFragment f)
	{
		fragment = f;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			if (!VideoUtils.isLowEndDevice())
				fragment.imageFetcher.setPauseWork(true);
		} else {
			fragment.imageFetcher.setPauseWork(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
