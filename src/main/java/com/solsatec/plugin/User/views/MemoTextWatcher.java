package com.solsatec.plugin.User.views;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Once the user edits the memo, the date label shows the time of the edit, which is the update
 * date the memo gets when it is saved.
 */
class MemoTextWatcher implements TextWatcher {

    final AddMemoActivity activity;

    MemoTextWatcher(AddMemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.dateText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date()));
    }
}
