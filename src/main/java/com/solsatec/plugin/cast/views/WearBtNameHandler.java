/*
 * Handles the reply to a Bluetooth rename request. On success the new name from the payload is
 * shown with a success toast, and on failure an error toast appears. Either way, the progress
 * dialog is closed if it is still showing.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class WearBtNameHandler extends RequestCallback {
    final WearSettingFragment fragment;

    WearBtNameHandler(WearSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onRenameSuccess(String name) {
        fragment.tvBtName.setText(name);
        CommonUtil.showToast(fragment.context.getString(R.string.wear_setting_fragment_change_bt_name_success));

        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable t, int errNo, String msg) {
        CommonUtil.showToast(fragment.context.getString(R.string.wear_setting_fragment_change_bt_name_error));

        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object data) {
        onRenameSuccess((String) data);
    }
}
