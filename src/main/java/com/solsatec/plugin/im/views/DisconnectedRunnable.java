/*
 * Runs on the UI thread when the chat connection drops and chooses a reaction from the SDK error
 * code.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.plugin.im.IMPlugin;

class DisconnectedRunnable implements Runnable {

    ConnectionListener connectionListener;
    int errorCode;

    DisconnectedRunnable(ConnectionListener connectionListener, int errorCode) {
        this.connectionListener = connectionListener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // Code -1023 shows the removed dialog and -1014 rechecks the login state; neither changes
        // the initialized flag or the indicator.
        if (errorCode == -1023) {
            connectionListener.fragment.showRemovedDialog();
        } else if (errorCode == -1014) {
            connectionListener.fragment.checkLoginState();
        } else {
            // Any other code marks the plugin as not initialized and shows the connection-state
            // indicator.
            IMPlugin.getInstance().initialized = false;
            connectionListener.fragment.setConnectionStateVisible(true);
        }
    }
}
