/*
 * Title-bar listener for VersionActivity: the left button finishes the activity and the right
 * button does nothing.
 */
package com.solsatec.plugin.User.views.update;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

/**
 *返回键监听
 */

class BackButtonListener implements TitleBarListener {
	final VersionActivity activity;

	BackButtonListener(VersionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRightClick(View v) {
		
	}
	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}
}
