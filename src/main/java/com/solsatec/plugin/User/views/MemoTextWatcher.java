package com.solsatec.plugin.User.views;

import android.text.Editable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Once the user edits the memo, the date label shows the time of the edit, which is the update
 * date the memo gets when it is saved.
 */
class MemoTextWatcher extends ClearIconWatcher {

    final AddMemoActivity activity;

    MemoTextWatcher(AddMemoActivity activity) {
        super(activity.dateText);
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.dateText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date()));
    }
}
