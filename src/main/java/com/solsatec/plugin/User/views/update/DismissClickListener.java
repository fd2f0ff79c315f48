/*
 * Negative-button handler for the update dialog that does nothing; the dialog closes itself, so
 * declining skips the download.
 */
package com.solsatec.plugin.User.views.update;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	DismissClickListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
