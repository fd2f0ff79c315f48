package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

class NickNameFocusListener implements View.OnFocusChangeListener{

    final NickNameAndSexActivity activity;

    NickNameFocusListener(NickNameAndSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The clear icon shows only while the field is focused and non-empty. Losing focus always
        // hides it.
        if(hasFocus){
            if (TextUtils.isEmpty(activity.nicknameInput.c()))
                activity.clearNicknameIcon.setVisibility(View.GONE);
            else{
                activity.clearNicknameIcon.setVisibility(View.VISIBLE);
            }
        }else{
            activity.clearNicknameIcon.setVisibility(View.GONE);
        }
    }
}
