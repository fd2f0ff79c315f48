/*
 * Passes index 1 to the activity's show() when the photo tab is clicked; the movie and music tabs
 * pass 0 and 2.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class PhotoTabClickListener implements View.OnClickListener {
    final FileSendActivity activity;

    PhotoTabClickListener(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.show(1);
    }
}
