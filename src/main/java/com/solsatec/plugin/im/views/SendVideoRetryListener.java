/*
 * Does the same as SendVideoClickListener: it dismisses the dialog, then calls
 * RecorderVideoActivity.sendVideo with a null argument.
 */
package com.solsatec.plugin.im.views;

import android.content.DialogInterface;

class SendVideoRetryListener implements DialogInterface.OnClickListener {
	private final RecorderVideoActivity activity;

	SendVideoRetryListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendVideo(null);
	}
}
