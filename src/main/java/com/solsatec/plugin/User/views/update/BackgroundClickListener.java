/*
 * Marks the download as running in the background, so DownloadCallback stops updating the progress
 * dialog while the notification keeps showing progress.
 */
package com.solsatec.plugin.User.views.update;

import android.content.DialogInterface;

/**
 * 下载进度框点击后台
 */
class BackgroundClickListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	BackgroundClickListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.inBackground = true;
	}
}
