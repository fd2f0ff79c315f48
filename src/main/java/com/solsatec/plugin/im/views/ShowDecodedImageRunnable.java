/*
 * Runs on the UI thread after ShowBigImage's download succeeds. It decodes the downloaded file
 * scaled to the screen size, shows it or the error image, and closes the progress dialog.
 */
package com.solsatec.plugin.im.views;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.solsatec.plugin.im.utils.BitmapCache;

class ShowDecodedImageRunnable implements Runnable {
	private final ImageDownloadCallback callback;

	ShowDecodedImageRunnable(ImageDownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		DisplayMetrics metrics = new DisplayMetrics();
		callback.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// Scaling to the screen's width and height keeps a large photo from being decoded at full
		// resolution.
		callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.localPath, screenWidth, screenHeight);
		if (callback.activity.bitmap == null)
			callback.activity.imageView.setImageResource(callback.activity.errorImageResId);
		else {
			// Only a successful decode is cached under its local path and sets loaded; a failed
			// decode leaves loaded unchanged.
			callback.activity.imageView.setImageBitmap(callback.activity.bitmap);
			BitmapCache.getInstance().putBitmap(callback.activity.localPath, callback.activity.bitmap);
			callback.activity.loaded = true;
		}
		// The null check lets this step run even when no progress dialog was created.
		if (callback.activity.progressDialog != null)
			callback.activity.progressDialog.dismiss();
	}
}
