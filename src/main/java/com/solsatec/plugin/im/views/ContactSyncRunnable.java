/*
 * Collects phone contacts and starts their registration check. It reads the device address book
 * when the activity's list is empty or a full sync is requested; otherwise it reuses the
 * activity's list. Each contact is flagged by whether its phone is a key in the cached friend map.
 * The stored contacts are then deleted, and the joined phones go to UploadPhonesRunnable on the UI
 * thread. With no contacts, ClearContactsRunnable empties the UI instead. Any exception is logged
 * and closes the progress dialog.
 */
package com.solsatec.plugin.im.views;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import com.solsatec.model.PhoneContact;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.dao.PhoneContactDao;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ContactSyncRunnable implements Runnable {
    final PhoneContactActivity activity;
    /**
     * When true, the device address book is read again even if the activity already holds
     * contacts.
     */
    final boolean syncAll;
    final LoadingDialog progressDialog;

    ContactSyncRunnable(PhoneContactActivity activity, boolean syncAll, LoadingDialog progressDialog) {
        this.activity = activity;
        this.syncAll = syncAll;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // An activity list of size 0 forces reading the address book.
        boolean queryRemote = activity.contacts.size() <= 0;
        List<PhoneContact> contactList = new ArrayList<>();
        try {
            //query local address book
            if (queryRemote || syncAll) {
                LogUtil.logInfo(PhoneContactActivity.TAG, "本地数据库中无联系人信息。");
                ContentResolver cr = activity.getContentResolver();
                Cursor cur = cr.query(Contacts.CONTENT_URI, null, null, null, null);
                while (cur.moveToNext()) {
                    String name = cur.getString(cur.getColumnIndex(Contacts.DISPLAY_NAME));
                    String contactId = cur.getString(cur.getColumnIndex(Contacts._ID));
                    // Phone numbers are fetched by a second query keyed by the contact's ID, so a
                    // contact with two valid numbers yields two PhoneContact entries with the same
                    // name.
                    Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contactId}, null);
                    while (phoneCursor.moveToNext()) {
                        String phone = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
                        // All whitespace is stripped before validation, so "138 0000 0000" becomes
                        // "13800000000"; null or empty numbers are skipped.
                        phone = CommonUtil.isNullOrEmpty(phone) ? null : phone.replaceAll("\\s*", "");
                        if (phone != null && CommonUtil.isValidPhone(phone)) {
                            PhoneContact contact = new PhoneContact();
                            contact.setName(name);
                            contact.setPhone(phone);
                            contactList.add(contact);
                        }
                    }
                    phoneCursor.close();
                }
                cur.close();
            } else {
                contactList.addAll(activity.contacts);
                LogUtil.logInfo(PhoneContactActivity.TAG, "本地数据库中有联系人信息!");
            }

            PhoneContactDao helper = new PhoneContactDao(activity);
            //compare contact and friend
            if (contactList != null && contactList.size() > 0) {
                HashMap<String, Suser> contactMap = ContactCache.getInstance(activity).getContactMap();
                if (contactMap != null) {
                    // The shared cached map is locked while it is read; isAdd is true exactly when
                    // the phone is a key in it.
                    synchronized (contactMap) {
                        for (PhoneContact contact : contactList) {
                            contact.setIsAdd(contactMap.containsKey(contact.getPhone()));
                        }
                    }
                }
            }
            // Stored rows are cleared before the upload; the callback later saves the checked list
            // through this same DAO.
            helper.deleteAll();

            int n = contactList.size();
            if (n <= 0) {
                LogUtil.logInfo(PhoneContactActivity.TAG, "手机通讯录中无联系人!");
                progressDialog.dismiss();
                if (!activity.isFinishing()) activity.runOnUiThread(new ClearContactsRunnable(this));
            } else {
                String[] array = new String[contactList.size()];
                for (int i = 0; i < n; i++) {
                    array[i] = contactList.get(i).getPhone();
                }
                String phones = TextUtils.join(",", array);
                //send phone contacts to server for register check
                LogUtil.logInfo(PhoneContactActivity.TAG, "phones = " + phones);
                activity.runOnUiThread(new UploadPhonesRunnable(this, phones, contactList, helper));
            }
        } catch (Exception e) {
            LogUtil.logInfo(PhoneContactActivity.TAG, "同步通讯录失败:" + e.getMessage());
            progressDialog.dismiss();
        }
    }
}
