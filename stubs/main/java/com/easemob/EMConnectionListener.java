// Stand-in for the Easemob chat SDK (not served), class of this name: told when the connection to the chat server comes and goes.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();
    void onDisconnected(int error);
}
