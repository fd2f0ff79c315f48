/*
 * Shows the cached contacts in a sorted list with a side index bar, with a group-list entry always
 * at the top. loadContacts reads the contact map from ContactCache. buildContactList then sorts
 * those contacts with SuserComparator and adds the group entry. initViews builds the
 * ContactListAdapter once, and refreshContacts refills that same adapter in place. The static
 * instance field points at the live screen from onCreate until onDestroy.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.adapter.ContactListAdapter;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.views.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContactActivity extends BaseActivity {
    public static ContactActivity instance;
    private ContactListAdapter adapter;
    private Sidebar sidebar;
    private ListView contactList;

    private List<Suser> buildContactList(Suser[] originalContacts) {
        List<Suser> sortedContacts = new ArrayList<>();
        Collections.addAll(sortedContacts, originalContacts);
        // Sorting happens before the extra entry is inserted, so that entry is never sorted among
        // real contacts and stays at index zero.
        Collections.sort(sortedContacts, new SuserComparator(this));

        // Entry for the group list, always shown first
        Suser suser = new Suser();
        suser.setNikeName(getString(R.string.group_name));
        // "item_groups" is a marker phone value; GroupPickContactsActivity drops contacts with
        // this phone, so it must match there.
        suser.setPhone("item_groups");
        suser.setHeader("#");
        sortedContacts.add(0, suser);
        return sortedContacts;
    }
    private void initViews() {
        initTitleBar(true, getString(R.string.friends), 0, null, null);
        contactList = (ListView) findViewById(R.id.contact_lv_users);
        sidebar = (Sidebar) findViewById(R.id.sidebar);
        sidebar.setListView(contactList);
        adapter = new ContactListAdapter(this, 0, loadContacts(), sidebar, contactList);
        contactList.setAdapter(adapter);
    }

    private List<Suser> loadContacts() {
        HashMap<String, Suser> cachedContacts = ContactCache.getInstance(this).getContactMap();
        Suser[] loadedContacts = null;
        if (cachedContacts != null) {
            // A null map and a null values view both give an empty array, so the list still holds
            // the group entry alone.
            loadedContacts = cachedContacts.values() != null ? cachedContacts.values()
                .toArray(new Suser[cachedContacts.values().size()]) : new Suser[0];
        } else {
            loadedContacts = new Suser[0];
        }
        return buildContactList(loadedContacts);
    }

    public void refreshContacts() {
        // Clears and refills the existing adapter rather than creating a new one;
        // notifyDataSetChanged makes the list redraw with the new rows.
        adapter.clear();
        adapter.addAll(loadContacts());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 with RESULT_OK closes this screen. Result code 11 reloads the contacts
        // from any request, whatever its code.
        if (resultCode == RESULT_OK && requestCode == 10) {
            this.finish();
        } else if (resultCode == 11) {
            refreshContacts();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Set before initViews and cleared in onDestroy, so other screens can call refreshContacts
        // only while this one exists.
        instance = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
