/*
 * Receives progress and results for ShowBigImage's image download and hands each UI update to the
 * main thread as a Runnable. The activity field is package-visible so those Runnables can reach
 * its dialog, image view and bitmap fields.
 */
package com.solsatec.plugin.im.views;

import android.util.Log;

import com.easemob.cloud.CloudOperationCallback;

import java.io.File;

class ImageDownloadCallback implements CloudOperationCallback {
	final ShowBigImage activity;

	ImageDownloadCallback(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errorMsg) {
		Log.e("###", "offline file transfer error:" + errorMsg);
		// A failed transfer can leave a partial file at localPath, so that file is deleted before
		// the error image is shown.
		File file = new File(activity.localPath);
		if (file.exists() && file.isFile())
			file.delete();
		activity.runOnUiThread(new ShowImageFailedRunnable(this));

	}

	@Override
	public void onProgress(final int progress) {
		Log.d("ease", "Progress: " + progress);
		activity.runOnUiThread(new DownloadProgressRunnable(this, progress));

	}

	@Override
	public void onSuccess(String url) {
		activity.runOnUiThread(new ShowDecodedImageRunnable(this));

	}
}
