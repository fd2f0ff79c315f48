package com.solsatec.plugin.User.views.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Runs on the Looper it was created on and turns status codes into dialogs or toasts.
 */
class UpdateHandler extends Handler {
	final AppUpdater updater;

	UpdateHandler(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:// 提示更新
			updater.showUpdateDialog();
			break;
		case 0:// 已是最新版本
			// Toasts for "latest" and "check failed" appear only when showResult is true; a download
			// failure toasts regardless. Other codes are ignored.
			if (updater.showResult) {
				Toast.makeText(updater.context, "已是最新版本！", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 2:// 检查失败
			if (updater.showResult) {
				Toast.makeText(updater.context, "获取服务器更新信息失败", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 4:// 下载失败
			Toast.makeText(updater.context, "下载新版本失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
