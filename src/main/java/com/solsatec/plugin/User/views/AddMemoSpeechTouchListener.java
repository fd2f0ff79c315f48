/*
 * Implements press-to-talk for the add-memo screen through the activity's memo controller.
 * Pressing down starts recording. Lifting stops it, shows a progress dialog stored on the
 * activity, and sends the recorded path for speech-to-text. The SpeechResultCallback given with
 * that path later closes the dialog.
 */
package com.solsatec.plugin.User.views;

import android.app.ProgressDialog;
import android.view.MotionEvent;
import android.view.View;

import com.solsatec.R;

class AddMemoSpeechTouchListener implements View.OnTouchListener{

    final AddMemoActivity activity;

    AddMemoSpeechTouchListener(AddMemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                activity.memoController.startRecord();
                break;
            case MotionEvent.ACTION_UP:
                String path = activity.memoController.stopRecord();

                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage(activity.getString(R.string.user_add_memo_activity_speech_ing));
                activity.progressDialog.show();

                activity.memoController.speechToText(path, new SpeechResultCallback(this));
                break;
        }
        // Returning false leaves the touch event unconsumed.
        return false;
    }
}
