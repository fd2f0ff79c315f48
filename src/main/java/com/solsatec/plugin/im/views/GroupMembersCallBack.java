/*
 * Parses the app server's member list for the group and replaces the cached and shown members with
 * it. Each parsed user is tagged with the group id, the old members are deleted from the cache
 * before the new ones are saved, and the group's name and size are refreshed and saved. The screen
 * changes only while the activity is not finishing, and a parse error, cache error or failed
 * request is only logged.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.GroupUser;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class GroupMembersCallBack extends AjaxCallBack {

    final LoadMembersRunnable outer;

    GroupMembersCallBack(LoadMembersRunnable outer) {
        this.outer = outer;
    }

    public void handleMembers(String t) {
        try {
            List<GroupUser> groupUsers = JsonUtil.parseArray(t, GroupUser.class);
            // A null or empty result skips every cache write, and below the shown list is then
            // cleared to empty.
            if (groupUsers != null && groupUsers.size() > 0) {
                // 遍历每个群成员，保存群ID
                for (GroupUser user : groupUsers) {
                    // The tag ties each saved row to this group.
                    user.setGroupId(outer.outer.activity.groupId);
                }

                GroupCache cache = GroupCache.getInstance(outer.outer.activity);
                // 删除原有的成员列表
                cache.deleteGroupUsers(outer.outer.activity.groupUsers);
                // 持久化成员列表
                cache.saveGroupUsers(groupUsers);
                // The name comes from the chat SDK group fetched in FetchGroupRunnable, and the
                // size is the parsed count, so 5 users give 5.
                outer.outer.activity.group.setGroupName(outer.group.getGroupName());
                outer.outer.activity.group.setGroupSize(groupUsers.size());
                // 持久化群组列表
                cache.addGroup(outer.outer.activity.group);
            } else {
                groupUsers = new ArrayList<GroupUser>();
            }

            // The cache updates above run even when the activity is finishing, and only the view
            // work is skipped.
            if (!outer.outer.activity.isFinishing()) {

                outer.outer.activity.progressBar.setVisibility(View.INVISIBLE);
                // Example: name "Team" with 5 members shows "Team(5", then the people string, then
                // ")".
                outer.outer.activity.groupNameView.setText(outer.outer.activity.group.getGroupName()
                        + "(" + outer.outer.activity.group.getGroupSize() + outer.outer.activity.getString(R.string.people) + ")");

                // The existing list is refilled in place rather than replaced, so any holder of
                // activity.groupUsers sees the new members.
                outer.outer.activity.groupUsers.clear();
                outer.outer.activity.groupUsers.addAll(groupUsers);
                outer.outer.activity.memberAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtil.logError("GroupDetailsActivity", "update group message failed:" + e.getMessage());
        }
    }

    @Override
    public void onSuccess(Object t) {
        handleMembers((String) t);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        LogUtil.logError("GroupDetailsActivity", "update group message failed:" + strMsg);
    }
}
