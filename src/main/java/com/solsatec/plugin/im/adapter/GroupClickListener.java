/*
 * Opens a group chat for the clicked group and closes the group list screen. The intent carries
 * chatType 2 and the group number as groupId. The list activity's static instance then reports
 * RESULT_OK and finishes, so that instance must be set when the click happens.
 */
package com.solsatec.plugin.im.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solsatec.model.Group;
import com.solsatec.plugin.im.views.ChatActivity;
import com.solsatec.plugin.im.views.GroupsActivity;

class GroupClickListener implements View.OnClickListener {
    final GroupListAdapter adapter;
    final Group group;

    GroupClickListener(GroupListAdapter adapter, Group group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), ChatActivity.class);
        // it is group chat
        intent.putExtra("chatType", 2);
        intent.putExtra("groupId", group.getGroupNo());
        adapter.getContext().startActivity(intent);
        GroupsActivity.instance.setResult(Activity.RESULT_OK);
        GroupsActivity.instance.finish();
    }
}
