/*
 * Passes a broadcast to the owning SendTask's handleResponse when its action equals the task's
 * request action. handleResponse then checks the reply's code.
 */
package com.solsatec.plugin.cast.watch.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatec.util.LogUtil;

/**
 * 手表端的信息接收监听
 */
class ResponseReceiver extends BroadcastReceiver {

    final SendTask owner;

    ResponseReceiver(SendTask owner) {
        this.owner = owner;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getAction();
        // Repeats the action check made by the IntentFilter registered in doInBackground.
        if (message.equals(owner.action)) {
            LogUtil.logInfo("WatchHandler", "onReceive action: "+message);
            Bundle data = intent.getExtras();
            owner.handleResponse(data);
        }
    }
}
