/*
 * Launch-button handler. When the plugin manager lists any installed plugin, it starts the fixed
 * cast package's launcher activity. Otherwise it tells the user that first-run setup is under way
 * and asks the fragment to extract the APK.
 */
package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import com.morgoo.droidplugin.pm.PluginManager;

import java.util.List;

/**
 * 启动按钮
 */
class PluginLaunchClickListener implements View.OnClickListener {

	final ShareScreenFragment fragment;
	
	PluginLaunchClickListener(ShareScreenFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(final View v) {
		try {
			List<PackageInfo> plugins = PluginManager.getInstance().getInstalledPackages(0);
			PackageManager manager = v.getContext().getPackageManager();
			
			//启动
			if (plugins.size() > 0) {
				Intent it = manager.getLaunchIntentForPackage("com.hpplay.happycast");
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				fragment.startActivity(it);
			} else {
				//初始化
				Toast.makeText(v.getContext(), "稍等，初次运行进行初始化", Toast.LENGTH_LONG).show();
				fragment.extractApk();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
}
