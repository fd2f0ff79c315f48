/*
 * Forwards a click to the file-send activity's show method with the value 3.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class TextTabClickListener implements View.OnClickListener {
    final FileSendActivity activity;

    TextTabClickListener(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.show(3);
    }
}
