/*
 * Registers the recorded video with the media store and returns its content Uri to the caller.
 * Scanning starts only after the scanner has connected. When the scan completes, the listener
 * disconnects, sets RESULT_OK with the Uri as extra "uri", and finishes RecorderVideoActivity.
 */
package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

class VideoScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
	private final RecorderVideoActivity activity;

	VideoScanListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMediaScannerConnected() {
		activity.mediaScanner.scanFile(activity.videoPath, "video/*");
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		System.out.println("scanner completed");
		activity.mediaScanner.disconnect();

		// 刷新media db 后，返回
		activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("uri", uri));
		activity.finish();
	}
}
