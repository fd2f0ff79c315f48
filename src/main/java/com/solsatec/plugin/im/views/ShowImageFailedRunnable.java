/*
 * ImageDownloadCallback.onError posts this to the UI thread. It closes the progress dialog and
 * shows the error image in place of the download.
 */
package com.solsatec.plugin.im.views;

class ShowImageFailedRunnable implements Runnable {
	private final ImageDownloadCallback callback;

	ShowImageFailedRunnable(ImageDownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.progressDialog.dismiss();
		callback.activity.imageView.setImageResource(callback.activity.errorImageResId);
	}
}
