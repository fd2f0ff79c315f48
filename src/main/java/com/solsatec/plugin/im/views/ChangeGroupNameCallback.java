/*
 * Last step of renaming a group, run with the app server's reply. On success it sets the new name
 * on the activity's group, stores the group in GroupCache and closes the dialog. On failure it
 * logs, shows a toast and closes the dialog.
 */
package com.solsatec.plugin.im.views;

import android.widget.Toast;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.util.LogUtil;

class ChangeGroupNameCallback extends AjaxCallBack {

	final ChangeGroupNameSuccessRunnable parent;
	
	ChangeGroupNameCallback(ChangeGroupNameSuccessRunnable changeGroupNameSuccessRunnable)
	{
		parent = changeGroupNameSuccessRunnable;
	}
	
	@Override
	public void onSuccess(Object result)
	{
		handleSuccess((String) result);
	}
	
	public void handleSuccess(String result)
	{
    	   // parent.parent is the ChangeGroupNameRunnable that holds the requested name and the
    	   // listener that started the rename.
    	   parent.parent.listener.activity.group.setGroupName(parent.parent.name);
			GroupCache.getInstance(parent.parent.listener.activity).addGroup(parent.parent.listener.activity.group);
			parent.parent.listener.dialog.dismiss();
	}
		
	@Override
	public void onFailure(int errorNo, String strMsg) {
		LogUtil.logError("GroupDetailsActivity", "update gourp name failed:"+strMsg);
		Toast.makeText(parent.parent.listener.activity.getApplicationContext(), R.string.changed_group_name_failed, 0).show();
		parent.parent.listener.dialog.dismiss();
	}
}
