/*
 * Checks the remark typed into the dialog and, if it passes, sends it to the app server through
 * updateGroupMemberName, and ChangeRemarkCallBack finishes the work. Invalid input shows a toast
 * and returns early, which leaves the dialog open for another try.
 */
package com.solsatec.plugin.im.views;

import android.text.TextUtils;
import android.view.View;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.EditText;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.im.repository.GroupHttpApi;
import com.solsatec.util.CommonUtil;

class ChangeRemarkClickListener implements View.OnClickListener {

    final SimpleDialog dialog;
    final EditText remarkInput;
    final GroupDetailsActivity activity;

    ChangeRemarkClickListener(GroupDetailsActivity activity, EditText remarkInput, SimpleDialog dialog) {
        this.activity = activity;
        this.remarkInput = remarkInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Appending an empty string turns the editor's text into a plain String.
        String newRemark = remarkInput.getText() + "";
        if (TextUtils.isEmpty(newRemark)) {
            CommonUtil.showToast(activity.getString(R.string.input_data));
            return;
        }
        // The length must stay strictly below memberLimit: with a limit of 10, nine characters
        // pass and ten are rejected.
        if (newRemark.length() >= activity.memberLimit) {
            CommonUtil.showToast(activity.getString(R.string.max_input_data));
            return;
        }
        // The trimmed-free text is sent as typed and is also kept in the callback to apply on
        // success.
        new GroupHttpApi(activity).updateGroupMemberName(AsuApplication.getInstance().getUserId(), activity.groupId,
                newRemark, new ChangeRemarkCallBack(this, newRemark));
    }
}
