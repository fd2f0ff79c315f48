/*
 * Shows the password clear button only while the password field has focus and is non-empty. The
 * button is hidden whenever focus leaves the field.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

class PwdFocusListener implements View.OnFocusChangeListener {

    final FindPwdActivity activity;

    PwdFocusListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // TextUtils.isEmpty treats both null and zero-length text as empty.
            if(TextUtils.isEmpty(activity.pwdEdit.getText())){
                activity.pwdClear.setVisibility(View.GONE);
            } else {
                activity.pwdClear.setVisibility(View.VISIBLE);
            }
        } else {
            activity.pwdClear.setVisibility(View.GONE);
        }
    }

}
