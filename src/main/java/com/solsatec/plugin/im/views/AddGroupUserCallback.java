/*
 * Finishes adding members once the app server replies. On success it grows the group size, stores
 * the group, builds one GroupUser per added username from the contact cache, saves them, and
 * refreshes the member grid and title. On failure it only closes the progress dialog, shows a
 * toast and logs the error. All state it touches lives on the activity reached through task.outer.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.GroupUser;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class AddGroupUserCallback extends AjaxCallBack {

	final GroupCache groupStore;
	final AddMembersSuccessRunnable task;
	
	AddGroupUserCallback(AddMembersSuccessRunnable addMembersRunnable, GroupCache groupStore)
	{
		task = addMembersRunnable;
		this.groupStore = groupStore;
	}
	
	@Override
	public void onSuccess(Object result) {
		// The reply is cast to String, so a reply of any other type throws ClassCastException
		// here.
		handleSuccess((String)result);
	}
	
	public void handleSuccess(String result)
	{
		   // The size grows by the number of usernames sent. For example, 4 members plus 2 added
		   // gives 6, and the group is then saved back to the cache.
		   task.outer.activity.group.setGroupSize(task.outer.activity.group.getGroupSize()+task.outer.usernames.length);
		   groupStore.addGroup(task.outer.activity.group);
           List<GroupUser> list = new ArrayList<GroupUser>();
           
           for(String phone : task.outer.usernames)
           {
        	   GroupUser tmp = new GroupUser();
        	   // Each username is looked up as a contact, and the fields below are read from it,
        	   // so every added username has to be present in the contact cache.
        	   Suser friend = ContactCache.getInstance(task.outer.activity).getContact(phone);
        	   
        	   tmp.setGroupId(task.outer.activity.groupId);
        	   tmp.setUserImg(friend.getUserHeader());
        	   tmp.setUsername(friend.getPhone());
        	   tmp.setUserNick(friend.getNikeName()); 
        	   list.add(tmp);
           } 
           
        
           
           groupStore.saveGroupUsers(list);
           
           task.outer.activity.progressDialog.dismiss();
           // The new entries are appended to the activity's list and the adapter is notified, so
           // the grid redraws with the added members.
           task.outer.activity.groupUsers.addAll(list);
           task.outer.activity.memberAdapter.notifyDataSetChanged();
           task.outer.activity.groupNameView.setText(task.outer.activity.group.getGroupName() + "(" + task.outer.activity.group.getGroupSize()
   				+ task.outer.activity.getString(R.string.people) + ")");
		
	}
	
	@Override
	public void onFailure(int errorNo, String strMsg) {
		task.outer.activity.progressDialog.dismiss();
		CommonUtil.showToast(task.outer.activity.getString(R.string.add_group_user_failed) + strMsg);
		LogUtil.logError("GroupDetailsActivity", "add group user failed:"+strMsg);
	}
}
