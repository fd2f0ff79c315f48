/*
 * Creates a private group through the chat SDK's EMGroupManager with the given name and members,
 * then hands the outcome back through runOnUiThread: a RegisterGroupRunnable on success, a
 * CreateGroupErrorRunnable for any exception. Its final fields are read later by those runnables
 * and by AddMembersCallback.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.LoadingDialog;

class CreateGroupTask implements Runnable{
    final String[] members;
    final String groupName;
    final LoadingDialog progressDialog;

    CreateGroupTask(CreateGroupActivity activity, String[] members, String groupName, LoadingDialog progressDialog) {
        this.activity = activity;
        this.members = members;
        this.groupName = groupName;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            LogUtil.logError(CreateGroupActivity.TAG, members+ "");
            EMGroup group = EMGroupManager.getInstance()
                    .createPrivateGroup(groupName, "group_detail", members, true);
            activity.runOnUiThread(new RegisterGroupRunnable(this,group));
        } catch (Exception e) {
            activity.runOnUiThread(new CreateGroupErrorRunnable(this,e));
        }
    }

    final CreateGroupActivity activity;

}
