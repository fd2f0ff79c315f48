package com.solsatec.plugin.cast.views;

import android.view.View;

class ListTabClickListener implements View.OnClickListener {
    final FileSendActivity activity;

    ListTabClickListener(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only calls showList; no selected list is cleared here.
        activity.showList();
    }
}
