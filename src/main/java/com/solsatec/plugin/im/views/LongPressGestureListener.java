/*
 * Forwards a detected long press on a ZoomableImageView to its long-click listener, if one is set,
 * passing the view held in its viewRef.
 */
package com.solsatec.plugin.im.views;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomableImageView zoomView;

    LongPressGestureListener(ZoomableImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        if (zoomView.longClickListener != null) {
            zoomView.longClickListener.onLongClick((View) zoomView.viewRef.get());
        }
    }
}
