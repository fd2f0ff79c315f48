/*
 * The right title bar button saves the nickname and sex. An empty nickname only shows a toast;
 * otherwise the update goes to the profile manager with a NickNameUpdateCallback. The left button
 * does nothing.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.wedgets.TitleBarListener;

class NickNameTitleBarListener implements TitleBarListener {

    final NickNameAndSexActivity activity;

    NickNameTitleBarListener(NickNameAndSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        String nickName = activity.nicknameInput.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            CommonUtil.showToast(activity.getString(R.string.user_nick_name_and_sex_activity_nick_name_not_empty));
        } else {
            // Sex is sent as "1" unless the female radio button is checked, in which case "0" is
            // sent.
            String sex = "1";
            if (activity.femaleRadio.isChecked()) {
                sex = "0";
            }
            activity.profileManager.updateNickNameAndSex(nickName, sex, new NickNameUpdateCallback(this));
        }
    }

    @Override
    public void onLeftClick(View view) {

    }
}
