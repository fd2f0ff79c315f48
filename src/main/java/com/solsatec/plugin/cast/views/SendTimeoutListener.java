/*
 * Turns a timer timeout into message 7 on the send activity's handler, so the reaction runs
 * through that handler.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.plugin.cast.FileSendInThis.p2ptimer.Timeout;

class SendTimeoutListener implements Timeout {
    final FileSendActivity activity;

    SendTimeoutListener(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeOut() {
        activity.handler.sendEmptyMessage(7);
    }
}
