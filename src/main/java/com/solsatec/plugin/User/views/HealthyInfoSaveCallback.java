/*
 * Finishes the health info save started from the picker. On success it shows a toast and, if the
 * progress dialog is still showing, closes it and sends the user info again. It then opens
 * HealthyDataActivity with a first-write flag unless the HEALTHY_FULL preference was already true,
 * sets that preference, and finishes the screen. On failure it shows a toast and closes the dialog
 * only if the dialog is still showing. The screen is finished on both paths.
 */
package com.solsatec.plugin.User.views;

import android.app.ProgressDialog;
import android.content.Intent;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.util.RequestCallback;

class HealthyInfoSaveCallback extends RequestCallback {

    final HealthyInfoPickerClickListener owner;

    final ProgressDialog dialog;

    HealthyInfoSaveCallback(HealthyInfoPickerClickListener owner,ProgressDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    //handle result
    public void onSaveSuccess(String t) {
        CommonUtil.showToast(owner.activity.getString(R.string.user_my_healthy_info_activity_save_success));
        // The preference is read before it is set below, so the first successful save sees false
        // and opens the data screen.
        boolean isHealthyFull = PreferenceUtil.getInstance(owner.activity).getBoolean("HEALTHY_FULL", false);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            owner.activity.healthInfoManager.sendUserInfo();
        }

        if (!isHealthyFull) {
            Intent intent = new Intent(owner.activity, HealthyDataActivity.class);
            intent.putExtra("IS_FIRST_WRITE_HEALTHY_DATA",true);
            owner.activity.startActivity(intent);
        }

        PreferenceUtil.getInstance(owner.activity).putBoolean("HEALTHY_FULL",true);

        owner.activity.finish();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

        if (dialog != null && dialog.isShowing()){
            CommonUtil.showToast(owner.activity.getString(R.string.user_my_healthy_info_activity_save_fail));
            dialog.dismiss();
        }

        owner.activity.finish();
    }

    @Override
    public void onSuccess(Object object) {
        onSaveSuccess((String)object);
    }
}
