package com.solsatec.plugin.cast.views;

import android.view.View;

class FileSendCancelClickListener implements View.OnClickListener {
    final FileSendActivity activity;

    FileSendCancelClickListener(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Cancel only calls showList; no selected list is cleared here.
        activity.showList();
    }
}
