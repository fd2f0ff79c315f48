package com.solsatec.plugin.User.views.update;

import android.os.AsyncTask;

import com.solsatec.util.AppConfig;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params[0] to the file params[1], reporting through the listener: onStart first,
 * progress in percent, and onFinish with the file path or the failure message. Stops when the
 * listener or the task is cancelled.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {

	private final DownloadListener listener;
	private boolean success;

	public DownloadTask(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		listener.onStart();
	}

	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			connection = (HttpURLConnection) new URL(AppConfig.applyServer(params[0])).openConnection();
			connection.setConnectTimeout(5000);
			int total = connection.getContentLength();
			in = connection.getInputStream();
			out = new FileOutputStream(params[1]);
			byte[] buffer = new byte[8192];
			int done = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				if (isCancelled() || listener.isCancelled()) {
					out.close();
					in.close();
					return "下载已取消";
				}
				out.write(buffer, 0, n);
				done += n;
				if (total > 0) {
					publishProgress((int) (done * 100L / total));
				}
			}
			out.close();
			in.close();
			success = true;
			return params[1];
		} catch (Exception e) {
			return "下载新版本失败";
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		listener.onProgress(values[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onFinish(success, result);
	}
}
