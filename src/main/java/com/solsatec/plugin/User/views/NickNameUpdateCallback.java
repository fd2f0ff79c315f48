/*
 * Handles the reply to a nickname and sex update. Success shows a toast, stores a non-empty
 * PHONE_PWD value and closes the screen. Failure only shows a toast and leaves the screen open, so
 * the user can try again.
 */
package com.solsatec.plugin.User.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.util.RequestCallback;

class NickNameUpdateCallback extends RequestCallback{

    final NickNameTitleBarListener owner;

    NickNameUpdateCallback(NickNameTitleBarListener owner){
        this.owner = owner;
    }

    public void handleUpdateSuccess(String str){
        CommonUtil.showToast(owner.activity.getString(R.string.user_nick_name_and_sex_activity_update_success));
        // LoginSuccessTask sends the user to this screen while PHONE_PWD is empty, so storing this
        // value stops the screen from opening on later logins.
        PreferenceUtil.getInstance(owner.activity).putString("PHONE_PWD", "NOT_EMPTY");
        owner.activity.finish();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        CommonUtil.showToast(owner.activity.getString(R.string.user_nick_name_and_sex_activity_update_error));
    }

    @Override
    public void onSuccess(Object d) {
        handleUpdateSuccess((String)d);
    }
}
