// Stand-in for DroidPlugin's com.morgoo.droidplugin.PluginHelper (not served): the plugin host's
// hooks into the Application; here they hand the application to the stand-in PluginManager.
package com.morgoo.droidplugin;

import android.content.Context;

import com.morgoo.droidplugin.pm.PluginManager;

public class PluginHelper {
    private static final PluginHelper INSTANCE = new PluginHelper();

    public static PluginHelper getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Context base) {
        PluginManager.getInstance().attach(base);
    }

    public void applicationOnCreate(Context context) {
        PluginManager.getInstance().attach(context);
    }
}
