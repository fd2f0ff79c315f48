/*
 * Runs on the fragment's UI handler after a plugin install. It toasts a too-many-permissions
 * failure for result -100001 and completion for every other result, then restarts the fragment's
 * APK scan either way.
 */
package com.solsatec.plugin.cast.views;

import android.widget.Toast;

class InstallResultRunnable implements Runnable {
	
	final PluginInstallThread thread;
	final int result;
	
	InstallResultRunnable(PluginInstallThread thread, int result) {
		this.thread = thread;
		this.result = result;
	}
	
	public void run() {
		Toast.makeText(this.thread.fragment.getActivity(), 
				(result == -100001 ? "安装失败，文件请求的权限太多" : "安装完成"), Toast.LENGTH_SHORT).show();
		this.thread.fragment.startApkScanner();
	}
	
}
