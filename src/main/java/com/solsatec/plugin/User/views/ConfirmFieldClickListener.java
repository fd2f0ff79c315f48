/*
 * Applies the value typed in the activity's shared edit dialog to the field chosen by the view id
 * given at construction, then dismisses that dialog. An empty nickname is rejected with a toast
 * and leaves the dialog open. The area value is copied as is, even when empty. Any other id just
 * closes the dialog.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

import com.rey.material.widget.EditText;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;

/**
* Confirm field click listener
*/
class ConfirmFieldClickListener implements View.OnClickListener {

    /** Bind activity */
    final PersonDataActivity activity;

    /** The clicked view id */
    final int viewId;

    /**
    * Default constructor
    * @param activity current activity
    * @param viewId view id
    */
    ConfirmFieldClickListener(PersonDataActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View v) {
        switch (viewId) {
            // Update nickname
            case R.id.llv_userName:
                String nickname = ((EditText) activity.editDialog
                        .findViewById(R.id.et_user_name_update)).getText().toString();
                // Returning here skips the dismiss below, so the user can correct the nickname in
                // the still-open dialog.
                if (TextUtils.isEmpty(nickname)) {
                    CommonUtil.showToast(activity.getString(R.string
                            .user_person_data_activity_nickname_not_null));
                    return;
                }
                activity.userNameText.setText(nickname);
                break;

            // Update address
            case R.id.llv_address:
                String province = ((EditText) activity.editDialog
                        .findViewById(R.id.et_area)).getText().toString();
                activity.addressText.setText(province);
                break;
            default:break;
        }

        // Hide dialog
        activity.editDialog.dismiss();
    }
}
