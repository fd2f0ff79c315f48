/*
 * Touchpad title bar handler: the right button opens the activity's help and the left button
 * finishes the activity.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

/**
 * touchpad titlebar监听器
 */
class TPTitleBarListener implements TitleBarListener {

	final TPActivity activity;
	
	TPTitleBarListener(TPActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRightClick(View view) {
		activity.openHelp();
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}
	
}
