/*
 * Runs on the UI thread when a video call ends. It stops the chronometer and keeps its text as the
 * call duration. It then picks a message and calling state from the error or, failing that, from
 * how far the call got. After 200 ms it hands off to FadeOutFinisher, which saves the record and
 * closes the screen.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.solsatec.R;

class CallErrorUpdater implements Runnable {

    final VideoCallHolder owner;

    private final CallError error;

    CallErrorUpdater(VideoCallHolder owner, CallError error) {
        this.owner = owner;
        this.error = error;
    }

    private void scheduleFadeOut() {
        // The 200 ms delay leaves the end message on screen briefly before the fade and finish.
        owner.activity.uiHandler.postDelayed(new FadeOutFinisher(this), 200);
    }



    @Override
    public void run() {
        owner.activity.chronometer.stop();
        // The text is read after stop, so the stored duration is the final elapsed time shown.
        owner.activity.callDuration = owner.activity.chronometer.getText().toString();
        String st1 = owner.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
        String st2 = owner.activity.getResources().getString(R.string.Connection_failure);
        String st3 = owner.activity.getResources().getString(R.string.The_other_party_is_not_online);
        String st4 = owner.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
        String st5 = owner.activity.getResources().getString(R.string.The_other_party_did_not_answer);
        String st6 = owner.activity.getResources().getString(R.string.hang_up);
        String st7 = owner.activity.getResources().getString(R.string.The_other_is_hang_up);
        String st8 = owner.activity.getResources().getString(R.string.did_not_answer);
        String st9 = owner.activity.getResources().getString(R.string.Has_been_cancelled);

        // The five specific errors are checked first; the activity flags below decide only when
        // the error is none of them.
        if (error == CallError.REJECTED) {
            owner.activity.callingState = CallingState.BEREFUESD;
            owner.activity.callStateView.setText(st1);
        } else if (error == CallError.ERROR_TRANSPORT) {
            // A transport error changes the text but leaves callingState as it was.
            owner.activity.callStateView.setText(st2);
        } else if (error == CallError.ERROR_INAVAILABLE) {
            owner.activity.callingState = CallingState.OFFLINE;
            owner.activity.callStateView.setText(st3);
        } else if (error == CallError.ERROR_BUSY) {
            owner.activity.callingState = CallingState.BUSY;
            owner.activity.callStateView.setText(st4);
        } else if (error == CallError.ERROR_NORESPONSE) {
            owner.activity.callingState = CallingState.NORESPONSE;
            owner.activity.callStateView.setText(st5);
        } else if (owner.activity.isAnswered) { //如果是已经连接后挂断的
            owner.activity.callingState = CallingState.NORMAL;
            if (!owner.activity.endCallTriggerByMe) {
                owner.activity.callStateView.setText(st7);
            }
        } else if(owner.activity.isInComingCall){
            owner.activity.callingState = CallingState.UNANSWERED;
            owner.activity.callStateView.setText(st8);
        }else if(owner.activity.callingState != CallingState.NORMAL){
            owner.activity.callingState = CallingState.CANCED;
            owner.activity.callStateView.setText(st9);
        }else {
            owner.activity.callStateView.setText(st6);
        }
        scheduleFadeOut();
    }
}
