/*
 * Passes index 2 to the activity's show() when the music tab is clicked; the movie and photo tabs
 * pass 0 and 1.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class MusicTabClickListener implements View.OnClickListener {
    final FileSendActivity activity;

    MusicTabClickListener(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.show(2);
    }
}
