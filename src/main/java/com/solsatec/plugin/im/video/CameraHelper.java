package com.solsatec.plugin.im.video;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * 视频通话本地摄像头预览
 */
public class CameraHelper {
    private final SurfaceHolder holder;
    private Camera camera;
    private boolean started;

    public CameraHelper(SurfaceHolder holder) {
        this.holder = holder;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStartFlag(boolean started) {
        this.started = started;
    }

    public void startCapture() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("CameraHelper", "startCapture failed", e);
            stopCapture();
        }
    }

    public void stopCapture() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
