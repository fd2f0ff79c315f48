package com.solsatec.plugin.User.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.rey.material.widget.EditText;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
* Nickname length watcher
*/
class NicknameLengthWatcher implements TextWatcher {

    /** Bind activity */
    final PersonDataActivity activity;

    /** Edit text */
    final EditText editText;

    /**
    * Default constructor
    * @param activity bind activity
    * @param editText input edit text
    */
    NicknameLengthWatcher(PersonDataActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {}

    /**
     * Rechecks on every change and counts GBK bytes: ASCII takes 1 byte and a Chinese character 2.
     * So 16 ASCII or 8 Chinese characters fit, but 9 Chinese (18 bytes) do not.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = new String(editText.getText().toString());
        // Stays empty if GBK is unavailable, so the limit check below never trips.
        byte[] byteSize = new byte[0];
        try {
            byteSize = newText.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            LogUtil.logError("PersonDataActivity",
                    "nickname gbk format error:" + e.getMessage());
        }

        // Max length is 16 bytes
        if (byteSize.length > 16) {
            CommonUtil.showToast(activity.getString(R.string.nickname_limit));

            // Cut the text to the limit and move the cursor to its end
            newText = activity.controller.truncateToBytes(newText, 16);
            editText.setText(newText);
            editText.setSelection(newText.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
