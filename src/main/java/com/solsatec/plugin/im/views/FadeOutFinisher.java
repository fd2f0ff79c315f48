/*
 * Final step after a video call ends: it saves the call record, starts an 800 ms fade of the root
 * container to transparent and requests finish right after starting the fade.
 */
package com.solsatec.plugin.im.views;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeOutFinisher implements Runnable {

    private final CallErrorUpdater updater;

    FadeOutFinisher(CallErrorUpdater updater) {
        this.updater = updater;
    }


    @Override
    public void run() {
        updater.owner.activity.saveCallRecord(1);
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(800);
        updater.owner.activity.rootContainer.startAnimation(animation);
        updater.owner.activity.finish();
    }
}
