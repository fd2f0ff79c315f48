/*
 * ImageDownloadCallback.onProgress posts this to the UI thread to show the current percentage, for
 * example "下载图片: 42%", in ShowBigImage's progress dialog.
 */
package com.solsatec.plugin.im.views;

class DownloadProgressRunnable implements Runnable {
	private final ImageDownloadCallback callback;
	private final int progress;

	DownloadProgressRunnable(ImageDownloadCallback callback, int progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run() {
		callback.activity.progressDialog.setMessage("下载图片: " + progress + "%");
	}
}
