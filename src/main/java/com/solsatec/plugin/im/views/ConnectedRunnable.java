/*
 * Runs on the UI thread once the chat connection comes up: it hides the fragment's
 * connection-state indicator and then marks the plugin's app as initialized.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.plugin.im.IMPlugin;

class ConnectedRunnable implements Runnable {

    ConnectionListener connectionListener;

    ConnectedRunnable(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void run() {
        connectionListener.fragment.setConnectionStateVisible(false);
        IMPlugin.getInstance().markAppInited();
    }
}
