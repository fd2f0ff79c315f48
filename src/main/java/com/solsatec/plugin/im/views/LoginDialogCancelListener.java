/*
 * Cancel button of the login prompt: it only dismisses the dialog.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class LoginDialogCancelListener implements View.OnClickListener
{
	final MainFragment fragment;
	final SimpleDialog dialog;
	
	LoginDialogCancelListener(MainFragment mainFragment,SimpleDialog d)
	{
		fragment = mainFragment;
		dialog = d;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
