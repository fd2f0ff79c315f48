/*
 * Posted to the UI thread when the voice call reaches CONNECTED; replaces the call state text with
 * the have-connected message.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.R;

class ConnectedUpdater implements Runnable {

    private final VoiceCallStateListener listener;

    ConnectedUpdater(VoiceCallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String str3 = listener.activity.getResources().getString(R.string.have_connected_with);
        listener.activity.callStateView.setText(str3);
    }
}
