/*
 * Handles the title bar of the Bluetooth name screen: the left button closes the activity, and the
 * right button checks the typed name and passes it to accessChangeName only when it is non-empty
 * and its GBK encoding is under nine bytes.
 */
package com.solsatec.plugin.cast.views;

import android.text.TextUtils;
import android.view.View;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.TitleBarListener;

import java.io.UnsupportedEncodingException;

class BtNameTopBarListener implements TitleBarListener {
    final BTNameActivity activity;

    BtNameTopBarListener(BTNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        // Appending "" turns the editable text into a String, so the result is never null.
        String touchName = activity.nameInput.getText() + "";

        if (!TextUtils.isEmpty(touchName)) {
            byte[] byteName = new byte[0];
            try {
                byteName = touchName.getBytes("gbk");
            } catch (UnsupportedEncodingException e) {
                LogUtil.logError("BTNameActivity", "name gbk format error:" + e.getMessage());
            }

            // At most 8 bytes pass. For example, four CJK characters take 8 GBK bytes and pass,
            // while five take 10 and get the toast. If GBK cannot be used, the array stays empty
            // and the name passes.
            if (byteName.length >= 9) {
                CommonUtil.showToast(activity.context.getString(R.string.cast_wear_setting_fragment_bt_name_too_long));
            } else {
                activity.accessChangeName(touchName);
            }
        }
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
