/*
 * Runs on the UI thread after a chat message fails to send, hiding that row's progress bar.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;

class ErrorRunnable implements Runnable {
    final SendCallBack callBack;

    ErrorRunnable(SendCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void run() {
        // message send fail ,hide progress
        callBack.holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
