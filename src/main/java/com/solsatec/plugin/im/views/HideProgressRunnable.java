/*
 * Runs on the UI thread when fetching the group from the chat server fails, and hides the progress
 * bar without loading members.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final FetchGroupRunnable outer;

    HideProgressRunnable(FetchGroupRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
