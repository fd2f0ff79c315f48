/*
 * Routes header clicks in MainFragment. When the user is logged in, app_back opens ContactActivity
 * and app_right shows the add popup anchored at the clicked view. When logged out, any click shows
 * the login dialog instead.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.view.View;

import com.solsatec.AsuApplication;
import com.solsatec.R;

class MainClickListener implements View.OnClickListener 
{
	final MainFragment fragment;
	
	MainClickListener(MainFragment mainFragment)
    {
    	fragment = mainFragment;
    }

	@Override
	public void onClick(View v) {
		if (AsuApplication.getInstance().isLoggedIn()) {
			Intent intent;
			switch (v.getId()) {
			case R.id.app_back:
				intent = new Intent(fragment.getActivity(),
						ContactActivity.class);
				fragment.startActivity(intent);
				break;
			case R.id.app_right:

				fragment.showAddPopup(v);
				break;
			default:
				break;
			}
		} else {
			fragment.showLoginDialog();
		}
	}
}
