// Stand-in for the Easemob chat SDK (not served), class of this name: the SDK's start. init ties the in-process chat server to the
// application (a new application starts an empty one); events wait until setAppInited.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();
    boolean debugMode;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Store.init(context.getApplicationContext());
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAppInited() {
        Store.get().appInited();
    }
}
