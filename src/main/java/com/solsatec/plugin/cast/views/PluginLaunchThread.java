/*
 * Named background thread that reads the installed plugin list and posts one empty runnable per
 * plugin to the fragment's UI handler. It launches the fixed cast package when at least one plugin
 * is installed; with none, it ends without further action.
 */
package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.morgoo.droidplugin.pm.PluginManager;

import java.util.List;

class PluginLaunchThread extends Thread {

	final ShareScreenFragment fragment;
	
	PluginLaunchThread(ShareScreenFragment fragment, String threadName) {
		super(threadName);
		this.fragment = fragment;
	}

	public void run() {
		try {
			List<PackageInfo> plugins = PluginManager.getInstance().getInstalledPackages(0);
			// getActivity() is read on this thread, so the fragment has to be attached when the
			// thread runs.
			PackageManager manager = fragment.getActivity().getPackageManager();
			
			for (final PackageInfo info : plugins) {
				fragment.uiHandler.post(new EmptyRunnable(this));
			}
			
			//启动
			if (plugins.size() > 0) {
				Intent it = manager.getLaunchIntentForPackage("com.hpplay.happycast");
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				fragment.startActivity(it);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}	
	}
	
}
