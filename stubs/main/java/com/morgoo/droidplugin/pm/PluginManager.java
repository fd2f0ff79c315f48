// Stand-in for DroidPlugin's com.morgoo.droidplugin.pm.PluginManager (not served): a plain plugin
// host that records installed packages; installPackage reads the archive's package info and keeps
// it, getInstalledPackages returns what was installed.
package com.morgoo.droidplugin.pm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.RemoteException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    /** Install failed: the file is missing or is no package. */
    public static final int INSTALL_FAILED_INVALID_APK = -2;

    private static final PluginManager INSTANCE = new PluginManager();
    private Context context;
    private final List<PackageInfo> installed = new ArrayList<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /** A new application starts with no plugins installed. */
    public synchronized void attach(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (app != this.context) {
            this.context = app;
            installed.clear();
        }
    }

    public synchronized List<PackageInfo> getInstalledPackages(int flags) throws RemoteException {
        return new ArrayList<>(installed);
    }

    public synchronized int installPackage(String filepath, int flags) throws RemoteException {
        if (filepath == null || !new File(filepath).isFile()) {
            return INSTALL_FAILED_INVALID_APK;
        }
        PackageInfo info = context == null ? null
                : context.getPackageManager().getPackageArchiveInfo(filepath, flags);
        if (info == null) {
            return INSTALL_FAILED_INVALID_APK;
        }
        installed.removeIf(p -> p.packageName.equals(info.packageName));
        installed.add(info);
        return 1;
    }
}
