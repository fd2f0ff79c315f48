/*
 * Runs on the UI thread after a message is sent. It hides the row's progress bar and notifies the
 * chat adapter, so every visible row is rebound.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;

class SuccessRunnable implements Runnable{
    final SendCallBack callBack;
    SuccessRunnable(SendCallBack callBack){
        this.callBack = callBack;
    }
    
    @Override
    public void run() {
        // message sent ,hide progress
        callBack.holder.progressBar.setVisibility(View.INVISIBLE);
        callBack.outer.notifyDataSetChanged();
    }
}
