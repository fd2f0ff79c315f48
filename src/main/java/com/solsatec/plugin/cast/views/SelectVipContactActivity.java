package com.solsatec.plugin.cast.views;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.plugin.cast.adapter.ContactAdapter;
import com.solsatec.plugin.cast.views.wedgets.VIPContactSidebar;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectVipContactActivity extends BaseActivity {
	private TextView floatingHeader; //头标
	private VIPContactSidebar sidebar;
	private ListView contactList;
	private ArrayList<String> seenContactIds;
	private List<Cast_VIPContact> contacts;
	ContactAdapter contactAdapter;
	Cast_VIPContact indexContact;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_vip_contact);
		
		initTitleBar(true, getString(R.string.select_vip_contact_activity_title), -1, null, new FinishActivityClickListener(this));
		EventBus.getDefault().register(this);
		seenContactIds = new ArrayList<>();
		floatingHeader = (TextView) findViewById(R.id.floating_header);
		sidebar = (VIPContactSidebar) findViewById(R.id.sidebar);
		contactList = (ListView) findViewById(R.id.list);	
		indexContact=new Cast_VIPContact();		
		int index=getIntent().getIntExtra("index", -1);
		indexContact.setIndexId(index);
		indexContact.setVipIndex("VIP" + (index + 1));
		contacts = new ArrayList<Cast_VIPContact>();
		loadContacts();
		contactAdapter = new ContactAdapter(this,R.layout.item_contact,contacts, sidebar);
		sidebar.setListView(contactList);
		contactList.setAdapter(contactAdapter);
		contactList.setOnItemClickListener(new VipContactItemClickListener(this));
	}
	
	public void onEventMainThread(Cast_VIPContact contact){}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	private void loadContacts() {
		ContentResolver cr = getContentResolver();
		Cursor cursor = cr.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] {
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER },null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String contactId = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
				if (seenContactIds.contains(contactId))
					continue;
				else
					seenContactIds.add(contactId);
				String contactName = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String number = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				Cast_VIPContact contact=new Cast_VIPContact();
				if (TextUtils.isEmpty(contactName)) {
					contact.setName(number);
				} else {
					contact.setName(contactName);
				}
				contact.setHeader(CommonUtil.getFirstLetter(contact.getName()));
				contact.setContactsId(contactId);
				contact.setLinkers(number);
				contacts.add(contact);		
			}
			cursor.close();
		}
		Collections.sort(contacts,new VipContactComparator(this));
	}

}
