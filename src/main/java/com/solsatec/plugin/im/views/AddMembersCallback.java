/*
 * Finishes group creation once the app server answers the request sent by RegisterGroupRunnable.
 * The reply is parsed into a Group, which is stored in GroupCache and in its shared group map. One
 * GroupUser row is stored for each known member, plus one for the current user. The originating
 * CreateGroupTask's progress dialog is then dismissed and the activity finishes with RESULT_OK. A
 * failure reported by the HTTP layer, or thrown while handling the reply, dismisses the dialog,
 * logs the error and shows a toast instead.
 */
package com.solsatec.plugin.im.views;

import android.app.Activity;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Group;
import com.solsatec.model.GroupUser;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AddMembersCallback extends AjaxCallBack{

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // parent.parent is the CreateGroupTask that holds the dialog, member list and activity;
        // dismissing first keeps the dialog from staying up after a failure.
        parent.parent.progressDialog.dismiss();
        LogUtil.logError(CreateGroupActivity.TAG,"add user to group failed:"+strMsg);
        CommonUtil.showToast(parent.parent.activity.getString(R.string.create_group_failed)+strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        handleGroupResponse((String) t);
    }

    public void handleGroupResponse(String rsp){
        try {
            Group group = JsonUtil.parseObject(rsp,Group.class);
            // The creator is stored as admin ("1") with not-disturb set to "0" before the first
            // save.
            group.setIsAdmin(1+"");
            group.setNotDisturb(0+"");
            GroupCache.getInstance(parent.parent.activity).saveGroup(group);

            List<GroupUser> groupUsers = new ArrayList<GroupUser>();
            String[] members=parent.parent.members;
            // Names missing from the contact cache are skipped, so three members with one unknown
            // give two rows before the owner row is appended.
            for (String username: members) {
                Suser user = ContactCache.getInstance(parent.parent.activity).getContact(username);
                if(user!=null){
                    GroupUser groupUser = new GroupUser();
                    groupUser.setGroupId(group.getGroupNo());
                    groupUser.setUsername(username);
                    groupUser.setUserImg(user.getUserHeader());
                    groupUsers.add(groupUser);
                }
            }
            // the current user joins the new group as well
            Suser currentUser=ContactCache.getInstance(parent.parent.activity).getCurrentUser();
            GroupUser owner = new GroupUser();
            owner.setGroupId(group.getGroupNo());
            owner.setUsername(currentUser.getPhone());
            owner.setUserImg(currentUser.getUserHeader());
            groupUsers.add(owner);
            HashMap<String, Group> groupMap = GroupCache.getInstance(parent.parent.activity).getGroupMap();
            // Locks the map object itself, which only excludes other code that also synchronizes
            // on this map.
            synchronized (groupMap) {
                groupMap.put(group.getGroupNo(), group);
            }
            GroupCache.getInstance(parent.parent.activity).saveGroupUsers(groupUsers);
            parent.parent.progressDialog.dismiss();
            parent.parent.activity.setResult(Activity.RESULT_OK);
            parent.parent.activity.finish();
        }catch (Exception e){
            parent.parent.progressDialog.dismiss();
            LogUtil.logError(CreateGroupActivity.TAG,"add user to group failed:"+e.getMessage());
            CommonUtil.showToast(parent.parent.activity.getString(R.string.create_group_failed)+e.getMessage());
        }

    }

    final RegisterGroupRunnable parent;

    AddMembersCallback(RegisterGroupRunnable parent) {
        this.parent = parent;
    }
}
