/*
 * Dialog button listener that finishes RecorderVideoActivity. Unlike the send and preview
 * listeners, it does not dismiss the dialog itself.
 */
package com.solsatec.plugin.im.views;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
	private final RecorderVideoActivity activity;

	FinishActivityClickListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
