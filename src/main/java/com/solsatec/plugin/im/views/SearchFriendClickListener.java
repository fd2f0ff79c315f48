/*
 * Item of MainFragment's add popup: it opens SearchFriendActivity from the fragment, then
 * dismisses the popup.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class SearchFriendClickListener implements View.OnClickListener 
{
	final MainFragment fragment;
	final PopupWindow popup;
	
	SearchFriendClickListener(MainFragment mainFragment,PopupWindow p)
    {
    	fragment = mainFragment;
    	popup = p;
    }
    
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(fragment.getActivity(),
				SearchFriendActivity.class);
		fragment.startActivity(intent);
		popup.dismiss();
	}
}
