/*
 * Click handler for the reset-password button: it reads and trims the phone, new-password and
 * verification-code fields, asks the activity to validate them and, only when they pass, shows the
 * progress dialog and sends the reset request.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.R;

class FindPwdClickListener implements View.OnClickListener {
    /**
     * 点击找回密码按钮的监听事件
     * 校验输入后显示进度对话框，并提交找回密码请求
     */
    final FindPwdActivity activity;

    FindPwdClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // trim() drops surrounding spaces, so "  138 " is sent as "138".
        String phone = activity.phoneEdit.getText().toString().trim();
        String pwd = activity.pwdEdit.getText().toString().trim();
        String verifyCode = activity.verifyCodeEdit.getText().toString().trim();
        // When validation fails, no dialog is shown and no request is made.
        if (activity.validateInput(phone, pwd, verifyCode)) {
            activity.progressDialog.setMessage(activity.getString(R.string.user_find_pwd_activity_find_ing));//设置对话框中的显示内容
            activity.progressDialog.show();
            // The listener itself is handed to FindPwdCallback, which gives the callback a path
            // back to the activity.
            activity.forgetPwdController.resetPassword(phone, pwd, verifyCode, new FindPwdCallback(this));
        }
    }
}
