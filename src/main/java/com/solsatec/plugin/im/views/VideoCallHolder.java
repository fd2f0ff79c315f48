package com.solsatec.plugin.im.views;

import android.os.SystemClock;
import android.view.View;

import com.easemob.chat.EMCallStateChangeListener;
import com.solsatec.R;

/**
 * 视频通话状态监听：界面更新都放到 UI 线程
 */
class VideoCallHolder implements EMCallStateChangeListener {
    final VideoCallActivity activity;

    VideoCallHolder(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, final CallError error) {
        switch (callState) {
            case CONNECTED:
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.callStateView.setText(R.string.have_connected_with);
                    }
                });
                break;
            case ACCEPTED:
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.stopRinging();
                        activity.chronometer.setVisibility(View.VISIBLE);
                        activity.chronometer.setBase(SystemClock.elapsedRealtime());
                        activity.chronometer.start();
                        activity.callStateView.setText(R.string.In_the_call);
                        activity.callingState = CallingState.NORMAL;
                    }
                });
                break;
            case DISCONNNECTED:
                activity.runOnUiThread(new CallErrorUpdater(this, error));
                break;
            default:
                break;
        }
    }
}
