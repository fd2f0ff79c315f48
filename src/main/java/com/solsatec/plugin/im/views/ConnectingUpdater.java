/*
 * On CONNECTING, shows the activity's current callStateText in the call state view, on the UI
 * thread.
 */
package com.solsatec.plugin.im.views;

class ConnectingUpdater implements Runnable {

    private final VoiceCallStateListener listener;

    ConnectingUpdater(VoiceCallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.callStateView.setText(listener.activity.callStateText);
    }
}
