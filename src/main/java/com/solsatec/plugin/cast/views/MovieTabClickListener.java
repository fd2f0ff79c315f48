/*
 * Passes index 0 to the activity's show() when the movie tab is clicked; the photo and music tabs
 * pass 1 and 2.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class MovieTabClickListener implements View.OnClickListener {
    final FileSendActivity activity;

    MovieTabClickListener(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.show(0);
    }
}
