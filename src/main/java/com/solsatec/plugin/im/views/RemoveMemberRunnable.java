/*
 * Background step of removing a member. It asks the chat SDK to remove the phone from the
 * activity's group, turns delete mode off and posts the success runnable. If any exception occurs,
 * it closes the loading dialog and posts the error runnable instead.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMGroupManager;
import com.solsatec.views.wedgets.LoadingDialog;

class RemoveMemberRunnable implements Runnable
{
	final LoadingDialog progress;
	final String phone;
	final MemberClickListener parent;
	
	RemoveMemberRunnable(MemberClickListener memberListener,String phone,LoadingDialog progress)
	{
		parent = memberListener;
		this.phone = phone;
		this.progress = progress;
	}
	
	
	public void run()
	{
	   try {
		    EMGroupManager.getInstance().removeUserFromGroup(parent.adapter.activity.groupId, phone);

			parent.adapter.deleteMode = false;
	
			parent.adapter.activity.runOnUiThread(new RemoveMemberSuccessRunnable(this));
	   }catch (Exception e)
	   {
	   	  progress.dismiss();
	   	  parent.adapter.activity.runOnUiThread(new RemoveMemberErrorRunnable(this,e));
	   }
	}
}
