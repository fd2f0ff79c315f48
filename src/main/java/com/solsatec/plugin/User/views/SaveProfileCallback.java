package com.solsatec.plugin.User.views;

import android.text.TextUtils;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

/**
* Save profile callback
*/
class SaveProfileCallback extends RequestCallback {

    /** Bind activity */
    final PersonDataActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    SaveProfileCallback(PersonDataActivity activity) {
        // Failure only shows a toast and leaves the page open. Success closes it.
        this.activity = activity;
    }

    /**
    * Save profile success
    * @param result success message
    */
    public void onProfileSaved(String result) {
        // Show message
        CommonUtil.showToast(activity.getString(R.string
                .user_person_data_activity_save_success));

        // Back to parent
        activity.finish();
    }

    /**
    * Failed to save profile
    * @param throwable exception
    * @param errorCode error code
    * @param message error message
    */
    @Override
    public void onFailure(Throwable throwable, int errorCode, String message) {
        // Show error message
        CommonUtil.showToast(TextUtils.isEmpty(message) ? activity.getString(R
                .string.user_person_data_activity_save_error) : message);
    }

    /**
     * The result must be a String or null, or the cast throws ClassCastException. Its text is
     * never shown, only a fixed success message.
     */
    @Override
    public void onSuccess(Object result) {
        onProfileSaved((String) result);
    }
}
