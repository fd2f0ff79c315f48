package com.solsatec.plugin.User.views;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.rey.material.app.SimpleDialog;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

import java.lang.ref.SoftReference;

/**
* Update header callback
*/
class UpdateHeaderCallback extends RequestCallback {

    /** Bind activity */
    final PersonDataActivity activity;

    /** Bitmap object */
    final SoftReference reference;

    /** Current dialog */
    final SimpleDialog dialog;

    /**
    * Default constructor
    * @param activity current activity
    * @param reference bitmap reference
    * @param dialog current dialog
    */
    UpdateHeaderCallback(PersonDataActivity activity, SoftReference reference, SimpleDialog dialog) {
        // The bitmap is held only softly, so it can already be cleared when the upload result
        // arrives.
        this.activity = activity;
        this.reference = reference;
        this.dialog = dialog;
    }

    /**
    * Refresh header when updated header file
    * @param status upload file status
    */
    public void onHeaderUpdated(Boolean status) {
        // Cache bitmap
        BitmapManager.getInstance(activity).put("http://images.example/static/mimages/uploads/"
                + AsuApplication.getInstance()
                .getUserImage(), (Bitmap) reference.get());

        // Refresh display
        BitmapManager.getInstance(activity).showBitmap(activity.userImage,
                AsuApplication.getInstance().getUserImage(), R.drawable.user_set_header);

        // Hide dialog if shown
        if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
            // Skipped while the activity is finishing, so there is no dismiss on a closing window.
            // A null or hidden dialog is also skipped.
            dialog.dismiss();
        }

        // Show message
        CommonUtil.showToast(activity.getString(R.string.user_person_data_activity_update_header_success));
    }

    /**
    * Failed to update header file
    * @param throwable exception
    * @param errorCode error code
    * @param message error message
    */
    @Override
    public void onFailure(Throwable throwable, int errorCode, String message) {
        // Hide dialog if shown
        if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
            // Same guard as on success, so the progress dialog closes on either outcome.
            dialog.dismiss();
        }

        // Show error message
        CommonUtil.showToast(TextUtils.isEmpty(message) ? activity.getString(
                R.string.user_person_data_activity_update_header_error) : message);
    }

    /**
    * Successfully update header file
    * @param status upload file status
    */
    @Override
    public void onSuccess(Object status) {
        // The result must be a Boolean or null, or the cast throws ClassCastException. Its value
        // is not checked, so any Boolean counts as success.
        onHeaderUpdated((Boolean) status);
    }
}
