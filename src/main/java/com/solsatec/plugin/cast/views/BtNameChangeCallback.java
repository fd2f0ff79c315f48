package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

/**
 * Class providing functions to handle the result of changing
 * the name of the bluetooth device.
 */
class BtNameChangeCallback extends RequestCallback {

    final BTNameActivity nameActivity;

    /**
     * Construct a {@link BtNameChangeCallback} with {@link BTNameActivity}.
     *
     * @param activity The target {@link BTNameActivity}
     */
    BtNameChangeCallback(BTNameActivity activity) {
        nameActivity = activity;
    }

    /**
     * The result text is not used; any success shows the same toast. Dismissal is guarded by
     * isShowing, so it has no effect if the dialog is already closed.
     */
    public void showNameChangeResult(String result) {
        CommonUtil.showToast(nameActivity.context.getString(
                R.string.wear_setting_fragment_change_bt_name_success));
        if (nameActivity.progressDialog.isShowing()) {
            nameActivity.progressDialog.dismiss();
        }
    }

    /**
     * The error details are not shown. The dialog is closed the same guarded way as on success.
     */
    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        CommonUtil.showToast(nameActivity.context.getString(
                R.string.wear_setting_fragment_change_bt_name_error));
        if (nameActivity.progressDialog.isShowing()) {
            nameActivity.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object content) {
        showNameChangeResult((String) content);
    }
}
