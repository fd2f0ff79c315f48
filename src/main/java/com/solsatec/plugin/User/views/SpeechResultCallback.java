/*
 * Receives the speech-to-text result started by the press-to-talk listener. On success it appends
 * the recognized text to the memo input and moves the cursor to the end. On failure it shows an
 * error toast. Both paths close the progress dialog held on the activity.
 */
package com.solsatec.plugin.User.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class SpeechResultCallback extends RequestCallback{

    final AddMemoSpeechTouchListener owner;

    SpeechResultCallback(AddMemoSpeechTouchListener owner){
        this.owner = owner;
    }

    public void appendSpeechText(String str){
        owner.activity.inputEdit.append(str);
        owner.activity.inputEdit.setSelection(owner.activity.inputEdit.getText().length());
        // The dialog is closed only while the activity is not finishing and the dialog exists and
        // is showing.
        if (!owner.activity.isFinishing()) {
            if (owner.activity.progressDialog != null) {
                if (owner.activity.progressDialog.isShowing()) {
                    owner.activity.progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        if (!owner.activity.isFinishing()) {
            if (owner.activity.progressDialog != null) {
                if (owner.activity.progressDialog.isShowing()) {
                    owner.activity.progressDialog.dismiss();
                }
            }
        }
        CommonUtil.showToast(owner.activity.getString(R.string.user_add_memo_speech_error));
    }

    @Override
    public void onSuccess(Object d) {
        appendSpeechText((String)d);
    }
}
