/*
 * Surface callback that starts camera capture through cameraHelper each time the surface reports a
 * size change; creation and destruction are ignored.
 */
package com.solsatec.plugin.im.views;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {

    private final VideoCallActivity activity;

    VideoSurfaceCallback(VideoCallActivity activity) {
        this.activity = activity;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        activity.cameraHelper.startCapture();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }
}
