/*
 * Confirm button of the login prompt: it dismisses the dialog, then broadcasts the
 * COM.SOLSATEC.USER.LOGIN_ACTION intent from the fragment's activity.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.view.View;

import com.rey.material.app.SimpleDialog;

class LoginDialogConfirmListener implements View.OnClickListener 
{
	final MainFragment fragment;
	final SimpleDialog dialog;
	
	LoginDialogConfirmListener(MainFragment mainFragment,SimpleDialog d)
	{
		fragment = mainFragment;
		dialog = d;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.getActivity().sendBroadcast(new Intent("COM.SOLSATEC.USER.LOGIN_ACTION"));
	}
}
