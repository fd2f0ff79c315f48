/*
 * Runs on the UI thread when a voice call is accepted. It silences the outgoing ring, switches the
 * speaker off unless handsfree is on, and shows whether the call is direct or relayed. It then
 * starts the call timer from zero and sets the call state to NORMAL, which DisconnectUpdater later
 * reads.
 */
package com.solsatec.plugin.im.views;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.solsatec.R;

class AcceptedUpdater implements Runnable {

    private final VoiceCallStateListener listener;

    AcceptedUpdater(VoiceCallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Stopping the ring sits in its own try block, so a failure there still lets the screen
        // switch to the in-call state.
        try {
            if (listener.activity.soundPool != null)
                listener.activity.soundPool.stop(listener.activity.outgoingStreamId);
        } catch (Exception e) {
        }

        if (!listener.activity.isHandsfree)
            listener.activity.closeSpeakerOn();

        TextView tv = (TextView) listener.activity.findViewById(R.id.tv_is_p2p);
        String str3 = listener.activity.getResources().getString(R.string.In_the_call);
        tv.setText(EMChatManager.getInstance().isDirectCall() ? R.string.direct_call : R.string.relay_call);

        listener.activity.callTimer.setVisibility(View.VISIBLE);
        // The base is set to now before start, so the timer reads 00:00 at the moment of
        // acceptance.
        listener.activity.callTimer.setBase(SystemClock.elapsedRealtime());
        // 开始记时
        listener.activity.callTimer.start();
        listener.activity.callStateView.setText(str3);
        listener.activity.callingState = CallingState.NORMAL;

    }
}
