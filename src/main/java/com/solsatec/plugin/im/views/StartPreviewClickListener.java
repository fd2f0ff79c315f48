/*
 * Dialog button that restarts the camera preview. It opens the camera if none is held, attaches
 * the surface holder, starts the preview, then prepares the recorder.
 */
package com.solsatec.plugin.im.views;

import android.content.DialogInterface;

import com.easemob.util.EMLog;

import java.io.IOException;

class StartPreviewClickListener implements DialogInterface.OnClickListener {
	private final RecorderVideoActivity activity;

	StartPreviewClickListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity.camera == null) {
			activity.openCamera();
		}
		try {
			// The preview display is attached before startPreview. If this throws an IOException,
			// the error is logged, the preview is not started and initRecorder is skipped.
			activity.camera.setPreviewDisplay(activity.surfaceHolder);
			activity.camera.startPreview();
			activity.initRecorder();
		} catch (IOException e) {
			EMLog.e("video", "start preview fail " + e.getMessage());
		}
	}
}
