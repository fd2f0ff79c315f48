package com.solsatec.plugin.User.views;

import android.text.TextUtils;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

/**
* Register result callback
*/
class RegisterResultCallback extends RequestCallback {

    /** Bind click listener */
    final RegisterSubmitClickListener listener;

    /**
    * Default constructor
    * @param listener click listener
    */
    RegisterResultCallback(RegisterSubmitClickListener listener) {
        this.listener = listener;
    }

    /**
    * Register success
    * @param result register response data
    */
    public void onRegisterSuccess(String result) {
        // Show message
        CommonUtil.showToast(listener.activity.getString(R.string
                .user_register_activity_success));

        // Dismiss dialog
        if (listener.activity.progressDialog.isShowing()) {
            // Dismissed before finish so the dialog is not left on a closing window.
            listener.activity.progressDialog.dismiss();
        }

        // Back to parent
        listener.activity.finish();
    }

    /**
    * Failed to register
    * @param throwable exception
    * @param errorCode error code
    * @param message error message
    */
    @Override
    public void onFailure(Throwable throwable, int errorCode, String message) {
        // Hide dialog
        if (listener.activity.progressDialog.isShowing()) {
            listener.activity.progressDialog.dismiss();
        }

        // Time out
        if (errorCode == 1001) {
            // Error code 1001 always gets the network time-out text, even when a message is
            // supplied.
            CommonUtil.showToast(listener.activity.getString(R.string
                    .time_out_network));
        }

        // Register error
        else {
            // A null or empty message falls back to the generic register error.
            CommonUtil.showToast(TextUtils.isEmpty(message) ? listener
                    .activity.getString(R.string.user_register_activity_error) :
                    message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String or null, or the cast throws ClassCastException.
        onRegisterSuccess((String) result);
    }
}
