/*
 * Item click handler for the contact list that reads every phone row of the tapped contact and
 * picks a number based on how many there are. With none it shows a toast; with exactly one it
 * posts the contact at once; with more it opens PhoneSelectDialog, whose dismiss listener
 * completes the choice. Exceptions are logged rather than thrown, and a returned cursor is closed
 * in finally.
 */
package com.solsatec.plugin.cast.views;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.solsatec.R;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

/**
 * 联系人item监听器
 */
class VipContactItemClickListener implements AdapterView.OnItemClickListener {

	final SelectVipContactActivity activity;
	
	VipContactItemClickListener(SelectVipContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cast_VIPContact contact = activity.contactAdapter.getContact(position);
		Cursor phones = null;
		try {
			// The query filters by contact id, so each returned row is one of that contact's
			// numbers.
			phones = activity.getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + contact.getContactsId(), null, null);
			// Slot 0 holds the mobile number, slot 1 home and slot 2 work; a later row of the same
			// type overwrites an earlier one.
			String[] info = new String[3];
			int counter = 0;
			String number;
			int phoneType;
			if (phones.moveToFirst()) {
				do {
					number = phones.getString(phones.getColumnIndex(Phone.NUMBER));
					phoneType = phones.getInt(phones.getColumnIndex(Phone.TYPE));
					String phoneDes = null;
					switch (phoneType) {
		                case Phone.TYPE_HOME:
		                	phoneDes = activity.getString(R.string.select_vip_contact_activity_home);
		                	info[1] = number;
		                	break;
		                case Phone.TYPE_MOBILE:
		                	phoneDes = activity.getString(R.string.select_vip_contact_activity_mobile);
		                	info[0] = number;
		                	break;
		                case Phone.TYPE_WORK:
		                	phoneDes = activity.getString(R.string.select_vip_contact_activity_work);
		                	info[2] = number;
		                	break;
					}
					LogUtil.logInfo("SelectVipContactActivity", "get contact info: " + number +
							"   " + phoneDes);
					// counter counts every row, including types with no slot, so a contact with
					// one mobile and one other-type number gets counter 2 and a dialog showing
					// only the mobile row.
					counter++;
				} while (phones.moveToNext());
			}
			if (counter == 0) {
				//没有电话号码
				CommonUtil.showToast(activity.getString(R.string.select_vip_contact_activity_no_phoneNum));
			} else if (counter == 1) {
				//只有一条电话号码
				activity.indexContact.setLinkers(contact.getLinkers().replace("-", ""));
				activity.indexContact.setName(contact.getName());
				activity.indexContact.setContactsId(contact.getContactsId());
				activity.indexContact.setHeader(contact.getHeader());
				de.greenrobot.event.EventBus.getDefault().post(activity.indexContact);
				activity.finish();
			} else {
				final PhoneSelectDialog dialog = new PhoneSelectDialog(activity);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.gravity = Gravity.BOTTOM;
				// Fresh LayoutParams replace the window attributes, keeping only bottom gravity.
				window.setAttributes(params);
				dialog.setOnDismissListener(new PhoneChooserDismissListener(this, dialog, contact));
				// show() must come first: it runs the dialog's onCreate, which creates the row
				// views set below.
				dialog.show();
				//初始化
				if (TextUtils.isEmpty(info[0])) {
					dialog.phoneNumLayout.setVisibility(View.GONE);
					dialog.phoneNumDivider.setVisibility(View.GONE);
				} else {
					dialog.phoneNumView.setText(info[0]);
				}
				if (TextUtils.isEmpty(info[1])) {
					dialog.homePhoneLayout.setVisibility(View.GONE);
					dialog.homePhoneDivider.setVisibility(View.GONE);
				} else {
					dialog.homePhoneView.setText(info[1]);
				}
				if (TextUtils.isEmpty(info[2])) {
					dialog.workPhoneLayout.setVisibility(View.GONE);
					dialog.workPhoneDivider.setVisibility(View.GONE);
				} else {
					dialog.workPhoneView.setText(info[2]);
				}
			}
		} catch (Exception e) {
			// A null cursor from query also ends up here, since moveToFirst throws on it.
			LogUtil.logError("SelectVipContactActivity", "Cursor error:" + e.getMessage());
		} finally {
			if (phones != null) {
				phones.close();
			}
		}
	}
		
}
