/*
 * Runs on its own named thread after an install and asks the plugin manager for installed
 * packages. It posts one ScanNoopRunnable per package to the adapter's handler. If the list is not
 * empty, it starts the launch activity of a fixed package in a new task.
 */
package com.solsatec.plugin.cast.adapter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.morgoo.droidplugin.pm.PluginManager;

import java.util.List;

class ScanThread extends Thread {
    final CastSettingAdapter adapter;

    ScanThread(CastSettingAdapter castSettingAdapter, String threadName) {
        super(threadName);
        adapter = castSettingAdapter;
    }

    @Override
    public void run() {
        try {
            //文件的安装情况
            List<PackageInfo> installedPackages = PluginManager.getInstance().getInstalledPackages(0);
            PackageManager pm = adapter.context.getPackageManager();
            for (PackageInfo packageInfo : installedPackages) {
                adapter.handler.post(new ScanNoopRunnable(this));
            }

            // As in launchCastApp, the test is whether any plugin is installed, not whether the
            // target package is.
            if (installedPackages.size() > 0) {
                Intent traslate = pm.getLaunchIntentForPackage("com.hpplay.happycast");
                // FLAG_ACTIVITY_NEW_TASK lets the launch start from a context that may not be an
                // activity.
                traslate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(traslate);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
