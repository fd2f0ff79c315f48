/*
 * Runnable run on a worker thread that fetches version info over HTTP, stores it in the updater,
 * and posts 0 when the server version equals the installed one, 1 when it differs, or 2 on any
 * exception.
 */
package com.solsatec.plugin.User.views.update;

import android.os.Message;
import android.util.Log;

import com.solsatec.util.AppConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查版本更新
 */
public class VersionCheckTask implements Runnable {
	InputStream inputStream;
	final AppUpdater updater;

	public VersionCheckTask(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {

		try {
			String url = AppConfig.applyServer(AppConfig.updateUrl);
			URL serverUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) serverUrl
					.openConnection();
			// The 5000 ms limit applies only to connecting; reads keep the default timeout.
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			if (connection.getResponseCode() == 200) {
				inputStream = connection.getInputStream();
			}
			updater.versionInfo = VersionParser.parse(inputStream);
			// A null parsed version throws here and is reported as 2 by the catch block.
			if (updater.versionInfo.getVersion().equals(updater.currentVersion)) {
				Message msg = new Message();
				msg.what = 0;
				updater.handler.sendMessage(msg);
			} else {
				Log.i(updater.logTag, "版本号不相同 ");
				Message msg = new Message();
				msg.what = 1;
				updater.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 2;
			updater.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
