/*
 * Shows a short toast with a fixed message for the voice call screen, packaged as a Runnable so it
 * can be posted to the UI thread.
 */
package com.solsatec.plugin.im.views;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    private final VoiceCallActivity activity;
    private final String message;

    ToastRunnable(VoiceCallActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
