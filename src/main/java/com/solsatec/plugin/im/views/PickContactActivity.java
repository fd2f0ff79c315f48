/*
 * Screen that lists cached contacts without checkboxes, sorted by phone number, with a Sidebar
 * linked to the list. onCreate must create the contacts list before loadContacts fills it.
 * initAdapter runs afterwards, so the adapter is built from the filled and sorted list.
 */
package com.solsatec.plugin.im.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.adapter.ContactListAdapter;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.views.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PickContactActivity extends BaseActivity {
	protected ListView listView;
	protected Sidebar sidebar;
	protected ContactListAdapter adapter;
	protected List<Suser> contacts;

	/**
	 * The back action only finishes this screen.
	 */
	@Override
	public void back(View view) {
		finish();
	}

	protected void initAdapter() {
		adapter = new ContactListAdapter(PickContactActivity.this, 0, contacts, sidebar, listView);
		listView.setAdapter(adapter);
	}

	/**
	 * 获取联系人列表，过滤掉新朋友和群组项并排序
	 */
	protected void loadContacts() {
		// Clearing first means a repeated call replaces the entries instead of appending
		// duplicates.
		contacts.clear();
		Map<String, Suser> userlist = ContactCache.getInstance(PickContactActivity.this).getContactMap();
		for (Map.Entry<String, Suser> entry : userlist.entrySet()) {
			// Entries keyed "item_new_friends" and "item_groups" are skipped, so only real
			// contacts reach the list.
			if (!entry.getKey().equals("item_new_friends") && !entry.getKey().equals("item_groups")) {
				contacts.add(entry.getValue());
			}
		}

		// 排序
		Collections.sort(contacts, new ContactPhoneComparator(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_contact_no_checkbox);

		listView = (ListView) findViewById(R.id.list);
		sidebar = (Sidebar) findViewById(R.id.sidebar);
		sidebar.setListView(listView);
		// The list must exist before loadContacts, which calls clear and add on it.
		contacts = new ArrayList<Suser>();

		loadContacts();
		initAdapter();

	}
}
