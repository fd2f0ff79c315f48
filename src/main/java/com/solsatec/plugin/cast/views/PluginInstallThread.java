/*
 * Worker thread that installs the plugin package at pluginPath through the plugin manager, then
 * hands the integer result to the fragment's UI handler for feedback.
 */
package com.solsatec.plugin.cast.views;

import android.os.RemoteException;

import com.morgoo.droidplugin.pm.PluginManager;

/**
 * 安装线程
 */
class PluginInstallThread extends Thread {

	final ShareScreenFragment fragment;
	final String pluginPath;
	
	PluginInstallThread(ShareScreenFragment fragment, String pluginPath) {
		this.fragment = fragment;
		this.pluginPath = pluginPath;
	}
	
	@Override
	public void run() {
		try {
			int result = PluginManager.getInstance().installPackage(pluginPath, 0);
			fragment.uiHandler.post(new InstallResultRunnable(this, result));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
}
