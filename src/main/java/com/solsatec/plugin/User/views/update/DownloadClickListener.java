/*
 * Starts the download when the update dialog is accepted: stores a new DownloadTask on the updater
 * so it can be cancelled, then runs it with the server's download URL and a fixed external-storage
 * destination.
 */
package com.solsatec.plugin.User.views.update;

import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	DownloadClickListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i(updater.logTag, "下载apk,更新");
		// 下载apk,更新
		updater.downloadTask = new DownloadTask(new DownloadCallback(this));
		updater.downloadTask.execute(updater.versionInfo.getDownloadUrl(),
				Environment.getExternalStorageDirectory() + "/updata.apk");
	}
}
