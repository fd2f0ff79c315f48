/*
 * Final step after a voice call ends: it saves the call record, fades the root layout out over 800
 * ms and finishes the activity without waiting for the fade to end.
 */
package com.solsatec.plugin.im.views;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.solsatec.R;

class VoiceFadeOutFinisher implements Runnable {

    private final DisconnectUpdater updater;

    VoiceFadeOutFinisher(DisconnectUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        updater.listener.activity.saveCallRecord(0);
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(800);
        updater.listener.activity.findViewById(R.id.root_layout).startAnimation(animation);
        updater.listener.activity.finish();
    }
}
