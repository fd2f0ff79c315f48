/*
 * Surface callback for the video call that reports size changes to callHelper and, on an outgoing
 * call, places the call once the surface is sized while the camera is not yet started.
 */
package com.solsatec.plugin.im.views;

import android.view.SurfaceHolder;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.solsatec.R;

class VideoSurfaceCallStarter implements SurfaceHolder.Callback {

    private final VideoCallActivity activity;

    VideoSurfaceCallStarter(VideoCallActivity activity) {
        this.activity = activity;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        activity.callHelper.onWindowResize(width, height, format);
        // Setting the start flag stops later size changes from redialing; if the service is not
        // ready the flag stays false, so the next size change tries again.
        if (!activity.cameraHelper.isStarted() && !activity.isInComingCall) {
            try {
                EMChatManager.getInstance().makeVideoCall(activity.username);
                activity.cameraHelper.setStartFlag(true);
            } catch (EMServiceNotReadyException e) {
                Toast.makeText(activity, R.string.Is_not_yet_connected_to_the_server, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
    }
}
