/*
 * Runs on the UI thread when a voice call reports DISCONNNECTED. It stops the call timer and
 * stores its text as the duration. It then chooses an end message and calling state from the error
 * or from the call flags. Finally it schedules VoiceFadeOutFinisher 200 ms later to save the
 * record and close the screen, mirroring CallErrorUpdater for the voice screen.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.solsatec.R;

class DisconnectUpdater implements Runnable {

    /**
     * Package-visible so that VoiceFadeOutFinisher can reach the activity through it.
     */
    final VoiceCallStateListener listener;
    private final CallError error;

    DisconnectUpdater(VoiceCallStateListener listener, CallError error) {
        this.listener = listener;
        this.error = error;
    }

    private void scheduleFadeOut() {
        listener.activity.uiHandler.postDelayed(new VoiceFadeOutFinisher(this), 200);
    }


    @Override
    public void run() {
        listener.activity.callTimer.stop();
        // The text is read after stop, so the saved duration is the final displayed value, for
        // example 02:15.
        String callDuration = listener.activity.callTimer.getText().toString();
        listener.activity.callDuration = callDuration;


        String st1 = listener.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
        String st2 = listener.activity.getResources().getString(R.string.Connection_failure);
        String st3 = listener.activity.getResources().getString(R.string.The_other_party_is_not_online);
        String st4 = listener.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
        String st5 = listener.activity.getResources().getString(R.string.The_other_party_did_not_answer_new);
        String st6 = listener.activity.getResources().getString(R.string.hang_up);
        String st7 = listener.activity.getResources().getString(R.string.The_other_is_hang_up);
        String st8 = listener.activity.getResources().getString(R.string.did_not_answer);
        String st9 = listener.activity.getResources().getString(R.string.Has_been_cancelled);
        String st10 = listener.activity.getResources().getString(R.string.hang_up);
        // The five explicit errors take precedence; for any other error value the flags below are
        // tested in order.
        if (error == CallError.REJECTED) {
            listener.activity.callingState = CallingState.BEREFUESD;
            listener.activity.callStateView.setText(st1);
        } else if (error == CallError.ERROR_TRANSPORT) {
            // A transport failure shows its message without touching callingState.
            listener.activity.callStateView.setText(st2);
        } else if (error == CallError.ERROR_INAVAILABLE) {
            listener.activity.callingState = CallingState.OFFLINE;
            listener.activity.callStateView.setText(st3);
        } else if (error == CallError.ERROR_BUSY) {
            listener.activity.callingState = CallingState.BUSY;
            listener.activity.callStateView.setText(st4);
        } else if (error == CallError.ERROR_NORESPONSE) {
            listener.activity.callingState = CallingState.NORESPONSE;
            listener.activity.callStateView.setText(st5);
        } else if (listener.activity.isCallConnected) { //如果是已经连接后挂断的
            listener.activity.callingState = CallingState.NORMAL;
            if (!listener.activity.isHangingUp) {
                listener.activity.callStateView.setText(st7);
            }
        } else if(listener.activity.isComingCall){
            listener.activity.callingState = CallingState.UNANSWERED;
            listener.activity.callStateView.setText(st8);
        }else if(listener.activity.callingState != CallingState.NORMAL){
            listener.activity.callingState = CallingState.CANCED;
            listener.activity.callStateView.setText(st9);
        } else {
            listener.activity.callStateView.setText(st10);
        }

        scheduleFadeOut();


    }
}
