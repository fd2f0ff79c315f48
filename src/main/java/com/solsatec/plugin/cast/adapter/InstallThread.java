/*
 * Installs an APK file through the plugin manager on its own thread, then posts the integer result
 * to the owner's handler, where InstallResultRunnable handles it.
 */
package com.solsatec.plugin.cast.adapter;

import android.os.RemoteException;

import com.morgoo.droidplugin.pm.PluginManager;

class InstallThread extends Thread {
    final CastSettingAdapter owner;
    final String apkPath;

    InstallThread(CastSettingAdapter castSettingAdapter, String apkFile) {
        owner = castSettingAdapter;
        apkPath = apkFile;
    }

    @Override
    public void run() {
        try {
            int res = PluginManager.getInstance().installPackage(apkPath, 0);
            // If installPackage throws RemoteException, nothing is posted, so no toast and no scan
            // follow.
            owner.handler.post(new InstallResultRunnable(this,res));

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
