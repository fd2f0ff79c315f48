/*
 * Handles the reply to a find-password request and reaches the activity through the listener that
 * made it. Success shows a toast, hides the progress dialog and closes the screen. Failure hides
 * the dialog and shows a toast with the server message or a default one.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class FindPwdCallback extends RequestCallback {

    final FindPwdClickListener owner;

    FindPwdCallback(FindPwdClickListener owner) {
        this.owner = owner;
    }

    public void onFindSuccess(String data) {
        CommonUtil.showToast(owner.activity.getString(R.string.user_find_pwd_activity_find_success));
        if (owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
        owner.activity.finish();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        if (owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
        // A null or empty server message falls back to the local find-error string.
        if (TextUtils.isEmpty(strMsg)) {
            strMsg = owner.activity.getString(R.string.user_find_pwd_activity_find_error);
        }
        CommonUtil.showToast(strMsg);
    }

    @Override
    public void onSuccess(Object rawData) {
        // The raw result is cast to String, so a result of any other type throws
        // ClassCastException.
        onFindSuccess((String) rawData);
    }

}
