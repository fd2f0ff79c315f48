/*
 * Connects a DownloadTask to the updater's UI: shows the progress dialog and notification on
 * start, mirrors percent progress into both, removes the notification on cancel or finish, and
 * installs the file on success.
 */
package com.solsatec.plugin.User.views.update;

import android.os.Environment;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;

import java.io.File;

class DownloadCallback implements DownloadListener {
	final DownloadClickListener clickListener;

	DownloadCallback(DownloadClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onStart() {
		clickListener.updater.showProgressDialog();
		clickListener.updater.showNotification();
		// Id 1 is shared by every notify and cancel call here, so the one notification is updated
		// in place.
		clickListener.updater.notificationManager.notify(1,
				clickListener.updater.notification);
	}

	@Override
	public void onProgress(int progress) {
		if (!clickListener.updater.inBackground) {
			clickListener.updater.progressDialog.setProgress(progress);
		}
		clickListener.updater.notification.contentView.setProgressBar(
				R.id.noti_pd, 100, progress, false);
		clickListener.updater.notification.contentView.setTextViewText(
				R.id.noti_tv, "正在下载更新(" + progress + "%)...");
		clickListener.updater.notificationManager.notify(1,
				clickListener.updater.notification);
		if (clickListener.updater.cancelled) {
			clickListener.updater.notificationManager.cancel(1);
		}

	}

	@Override
	public void onFinish(boolean success, String path) {
		if (!clickListener.updater.inBackground) {
			clickListener.updater.progressDialog.dismiss();
		}
		clickListener.updater.notificationManager.cancel(1);
		// On failure the path argument is shown as the toast text; on success it is ignored and
		// the file is rebuilt from the same external-storage path DownloadClickListener passed, so
		// the two paths must stay identical.
		if (!success) {
			CommonUtil.showToast(path);
		} else {
			File _file = new File(Environment
					.getExternalStorageDirectory() + "/updata.apk");
			clickListener.updater.installApk(_file);
		}
	}

	@Override
	public boolean isCancelled() {
		if (clickListener.updater.cancelled) {
			clickListener.updater.notificationManager.cancel(1);
		}
		return clickListener.updater.cancelled;
	}

}
