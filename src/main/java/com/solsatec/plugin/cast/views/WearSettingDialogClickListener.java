/*
 * Confirm button handler for the watch settings dialog. The id fixed at construction picks the
 * action: rename, set direction, set language or unpair. The dialog is dismissed afterwards on
 * every path except a rejected name.
 */
package com.solsatec.plugin.cast.views;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.rey.material.widget.EditText;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

import java.io.UnsupportedEncodingException;

class WearSettingDialogClickListener implements OnClickListener {
    final WearSettingFragment fragment;
    final int id;

    WearSettingDialogClickListener(WearSettingFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case R.id.rl_bt_name:
                EditText et = (EditText) fragment.settingDialog.findViewById(R.id.et_bt_name_update);
                String newName = et.getText().toString();
                // An empty name makes no change but still dismisses the dialog.
                if (!TextUtils.isEmpty(newName)) {
                    byte[] bytes = new byte[0];
                    try {
                        // Length is measured in GBK bytes, where ASCII letters take one byte and
                        // Chinese characters take two.
                        bytes = newName.getBytes("gbk");
                    } catch (UnsupportedEncodingException e) {
                        LogUtil.logError("WearCommonSettingActivity", "name gbk format error:" + e.getMessage());
                    }
                    // Names of up to 8 bytes pass, so eight letters or four Chinese characters are
                    // accepted. Five Chinese characters come to 10 bytes, so they are rejected and
                    // the dialog stays open.
                    if (bytes.length >= 9) {
                        CommonUtil.showToast(fragment.context.getString(R.string.cast_wear_setting_fragment_bt_name_too_long));
                        return;
                    }
                    fragment.changeBtName(newName);
                }
                break;
            case R.id.rl_watch_direct:
                fragment.setWatchDirection(fragment.settingDialog.getSelectedIndex());
                break;
            case R.id.rl_language:
                fragment.setLanguage(fragment.settingDialog.getSelectedIndex());
                break;
            case R.id.tv_cancel_pair:
                fragment.unpairWatch();
                break;
        }
        fragment.settingDialog.dismiss();
    }
}
