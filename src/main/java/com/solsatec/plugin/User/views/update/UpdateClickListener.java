package com.solsatec.plugin.User.views.update;

import android.view.View;

/**
 * 点击检查更新
 */

class UpdateClickListener implements View.OnClickListener {
	final VersionActivity activity;

	UpdateClickListener(VersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// Passes the activity so dialogs can be shown; showResult true makes "latest" and "failed"
			// results visible as toasts.
			AppUpdater appUpdater = new AppUpdater(activity, true);
			appUpdater.checkForUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
