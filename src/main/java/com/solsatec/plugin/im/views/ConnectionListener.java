/*
 * Receives connection events from the chat SDK and posts each one to the UI thread as a runnable
 * that updates the owning fragment.
 */
package com.solsatec.plugin.im.views;

import com.easemob.EMConnectionListener;

class ConnectionListener implements EMConnectionListener {

    MainFragment fragment;

    ConnectionListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected() {
        // A detached fragment has no activity, so events that arrive then are dropped instead of
        // posted.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ConnectedRunnable(this));
        }
    }

    @Override
    public void onDisconnected(int i) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DisconnectedRunnable(this, i));
        }
    }

}
