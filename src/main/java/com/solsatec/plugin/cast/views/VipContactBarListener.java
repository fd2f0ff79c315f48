/*
 * Title bar actions for the VIP contact screen. The right button uploads contacts only when there
 * are unsaved edits and reports which case occurred, and the left button asks to confirm exiting.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.wedgets.TitleBarListener;

class VipContactBarListener implements TitleBarListener {
    final VIPContactActivity activity;

    VipContactBarListener(VIPContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        if (activity.dirty) {
            activity.contactManager.uploadContacts();
            CommonUtil.showToast(activity.context.getString(R.string.cast_vip_contact_fragment_save_success));
        } else {
            CommonUtil.showToast(activity.context.getString(R.string.cast_vip_contact_fragment_save_no_changed));
        }
        // The dirty flag is cleared in both branches, so a second tap straight afterwards reports
        // no changes.
        activity.dirty = false;
    }

    @Override
    public void onLeftClick(View v) {
        activity.confirmExit(true);
    }
}
