/*
 * Dismiss listener for the phone chooser. When a number was picked, it writes the number into the
 * tapped contact, copies that contact into the activity's indexContact, posts indexContact on the
 * EventBus and finishes the activity.
 */
package com.solsatec.plugin.cast.views;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.solsatec.model.Cast_VIPContact;

/**
 * 手机电话选择器dismiss监听器
 */
class PhoneChooserDismissListener implements DialogInterface.OnDismissListener {

	final VipContactItemClickListener outer;
	final PhoneSelectDialog dialog;
	final Cast_VIPContact contact;
	
	PhoneChooserDismissListener(VipContactItemClickListener outer, PhoneSelectDialog dialog, Cast_VIPContact contact) {
		this.outer = outer;
		this.dialog = dialog;
		this.contact = contact;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Dismissal also happens on cancel, which sets selectedNumber to null, and on back press
		// before any pick; both leave the activity open.
		if (!TextUtils.isEmpty(this.dialog.selectedNumber)) {
			contact.setLinkers(this.dialog.selectedNumber);
			//不为空，说明选择了电话号码
			outer.activity.indexContact.setLinkers(contact.getLinkers().replace("-", ""));
			outer.activity.indexContact.setName(contact.getName());
			outer.activity.indexContact.setContactsId(contact.getContactsId());
			outer.activity.indexContact.setHeader(contact.getHeader());
			de.greenrobot.event.EventBus.getDefault().post(outer.activity.indexContact);
			outer.activity.finish();
		}
	}
	
}
