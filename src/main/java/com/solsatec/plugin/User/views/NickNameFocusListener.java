/*
 * Shows a clear icon only while its text input has focus and is not empty, and hides it on blur.
 * One instance serves either the nickname screen or the phone input of the register screen,
 * depending on which constructor built it.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

class NickNameFocusListener implements View.OnFocusChangeListener{

    final NickNameAndSexActivity activity;

    /** Register screen: the same rule for its phone input and phone clear icon. */
    final RegisterActivity registerActivity;

    NickNameFocusListener(NickNameAndSexActivity activity) {
        this.activity = activity;
        this.registerActivity = null;
    }

    NickNameFocusListener(RegisterActivity activity) {
        this.activity = null;
        this.registerActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each constructor sets one activity field and leaves the other null. So the nickname
        // screen is used when present, and the register screen is used otherwise.
        CharSequence text = activity != null ? activity.nicknameInput.getText() : registerActivity.phoneInput.getText();
        View clearIcon = activity != null ? activity.clearNicknameIcon : registerActivity.clearPhoneIcon;
        if(hasFocus){
            if (TextUtils.isEmpty(text))
                clearIcon.setVisibility(View.GONE);
            else{
                clearIcon.setVisibility(View.VISIBLE);
            }
        }else{
            clearIcon.setVisibility(View.GONE);
        }
    }
}
