/*
 * One-shot layout listener: once the grid has a width, it sizes the grid cells, then unregisters
 * itself with the API that suits the platform version.
 */
package com.solsatec.plugin.im.views;

import android.annotation.TargetApi;
import android.os.Build.VERSION_CODES;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.solsatec.plugin.im.video.VideoUtils;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final GridView gridView;
	final ImageGridFragment fragment;
	
	GridLayoutListener(ImageGridFragment fragment, GridView gridView)
	{
		this.fragment = fragment;
		this.gridView = gridView;
	}
	
	@TargetApi(VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// For example, a width of 720 with imageSize 100 and spacing 8 gives 6 columns, and each
		// cell becomes 720/6 - 8 = 112 pixels high.
		final int numColumns = (int) Math.floor(gridView.getWidth() / (fragment.imageSize + fragment.spacing));
		// A count of zero means the grid is still too narrow or not yet laid out, so the listener
		// stays registered and tries again on the next layout.
		if (numColumns > 0) {
			final int columnWidth = (gridView.getWidth() / numColumns) - fragment.spacing;
			fragment.adapter.setItemHeight(columnWidth);
			if (VideoUtils.isJellyBeanOrLater()) {
				gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			} else {
				gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		}
	}
}
