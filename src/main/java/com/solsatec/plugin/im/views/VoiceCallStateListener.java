/*
 * Receives voice call state changes and turns each one into a UI update. CONNECTING, CONNECTED,
 * ACCEPTED and DISCONNNECTED each get their own Runnable, and other states are ignored.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMCallStateChangeListener;

class VoiceCallStateListener implements EMCallStateChangeListener {

    final VoiceCallActivity activity;

    VoiceCallStateListener(VoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
        switch (callState) {

            case CONNECTING:
                // runOnUiThread keeps the view changes on the UI thread, whichever thread reports
                // the state.
                activity.runOnUiThread(new ConnectingUpdater(this));
                break;
            case CONNECTED:
                activity.runOnUiThread(new ConnectedUpdater(this));
                break;

            // 电话接通成功
            case ACCEPTED:
                activity.runOnUiThread(new AcceptedUpdater(this));
                break;
            case DISCONNNECTED:
                activity.runOnUiThread(new DisconnectUpdater(this, error));
                break;

            default:
                break;

        }

    }

}
