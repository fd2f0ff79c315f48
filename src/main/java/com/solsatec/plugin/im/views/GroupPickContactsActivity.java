/*
 * Contact picker that returns, under "newmembers", the phones of ticked contacts that are not
 * already group members. onCreate gathers existing members from GroupCache when a "groupId" extra
 * is present, and otherwise marks that a group is being created. It drops the "item_new_friends"
 * and "item_groups" marker entries from the cached contacts, sorts the rest with PhoneComparator,
 * and hands contacts and existing members to SelectableContactAdapter. save builds the result and
 * finishes.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.model.GroupUser;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.adapter.SelectableContactAdapter;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.views.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GroupPickContactsActivity extends BaseActivity {
    protected boolean isCreatingGroup;
    private ListView contactList;
    private SelectableContactAdapter adapter;
    private List<String> existingMembers;
    private boolean isSingle;

    @Override
    public void back(View view) {
        // Finishing without setResult gives the caller RESULT_CANCELED, so GroupDetailsActivity
        // adds no one.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_contact_no_checkbox);
        // Read under the key "isSignle" exactly; it defaults to false and is passed to the
        // adapter.
        isSingle = getIntent().getBooleanExtra("isSignle", false);
        String groupId = getIntent().getStringExtra("groupId");
        // A missing group id means a new group, so there are no existing members.
        if (groupId == null) {
            isCreatingGroup = true;
        } else {
            List<GroupUser> groupUsers = GroupCache.getInstance(this).getGroupUsers(groupId);
            if (groupUsers != null) {
                existingMembers = new ArrayList<>();
                for (GroupUser user : groupUsers) {
                    existingMembers.add(user.getUsername());
                }
            }
        }

        // Made non-null so that the contains check in getNewMemberPhones works when no members
        // were found.
        if (existingMembers == null) {
            existingMembers = new ArrayList<>();
        }
        HashMap<String, Suser> allFriends = ContactCache.getInstance(this).getContactMap();
        List<Suser> contacts = new ArrayList<>();

        for (Suser c : allFriends.values()) {
            // A contact is kept only if its phone is neither marker value.
            boolean isComen = !c.getPhone().equals("item_new_friends");
            isComen &= !c.getPhone().equals("item_groups");
            if (isComen)
                contacts.add(c);
        }
        Collections.sort(contacts, new PhoneComparator(this));
        contactList = (ListView) findViewById(R.id.list);
        adapter = new SelectableContactAdapter(this, R.layout.row_contact_with_checkbox,
            contacts, existingMembers, isSingle);
        contactList.setAdapter(adapter);

        final Sidebar sidebar = (Sidebar) findViewById(R.id.sidebar);
        sidebar.setListView(contactList);

        contactList.setOnItemClickListener(new ContactItemClickListener(this));
    }

    private List<String> getNewMemberPhones() {
        List<String> membersToInvite = new ArrayList<>();
        // Pairs checked state i with adapter item i. For example, rows A, B and C ticked [true,
        // true, false] with B already a member return only A.
        int len = adapter.getCheckedStates().length;
        for (int i = 0; i < len; i++) {
            String phone = adapter.getItem(i).getPhone();
            if (adapter.getCheckedStates()[i] && !existingMembers.contains(phone)) {
                membersToInvite.add(phone);
            }
        }
        return membersToInvite;
    }

    public void save(View v) {
        // Sent as an array, which is empty when nothing new was ticked;
        // GroupDetailsActivity.addMembers then sends no request.
        setResult(RESULT_OK, new Intent().putExtra("newmembers", getNewMemberPhones()
            .toArray(new String[0])));
        finish();
    }
}
