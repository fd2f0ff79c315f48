/*
 * Stops a running download: sets the shared cancelled flag, which DownloadCallback checks to
 * remove the notification, then cancels the stored DownloadTask.
 */
package com.solsatec.plugin.User.views.update;

import android.content.DialogInterface;

/**
 * 下载进度框点击取消
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	CancelClickListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.cancelled = true;
		updater.downloadTask.cancel(true);
	}
}
