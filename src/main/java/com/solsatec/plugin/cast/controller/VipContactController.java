/*
 * Manages the 20 VIP contact slots shown in the contact screen. On construction it loads the slots
 * from VipContactDao, seeding 20 empty ones labeled VIP1 to VIP20 when none are stored, and builds
 * a parallel list of display names. The package-private contacts, contactNames and vipContactStore
 * fields are shared with GetVipListCallback, which refreshes them after syncContacts.
 * uploadContacts saves all slots locally, then sends the filled slots both to the device and to
 * the remote service.
 */
package com.solsatec.plugin.cast.controller;

import android.content.Context;
import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.plugin.cast.db.VipContactDao;
import com.solsatec.plugin.cast.remote.VipRequest;
import com.solsatec.plugin.cast.views.ContactAdapter;
import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.plugin.cast.watch.model.VIPContactInfo;

import java.util.ArrayList;
import java.util.List;

public class VipContactController {

    private Context context;

    private ContactAdapter cAdapter;
    private VipRequest contactService;

    /**
     * Display text per slot, in slot order: the contact name, or the slot label when the name is
     * empty.
     */
    ArrayList<String> contactNames;

    List<Cast_VIPContact> contacts;

    VipContactDao vipContactStore;

    public VipContactController(Context context, ContactAdapter cAdapter) {
        this.context = context;
        this.contactService = new VipRequest(this.context);
        this.cAdapter = cAdapter;

        loadContacts(context);
    }

    private void loadContacts(Context context) {
        vipContactStore = new VipContactDao(context);
        contacts = vipContactStore.getAll();

        if (contacts == null || contacts.size() == 0) {
            contacts = new ArrayList<Cast_VIPContact>();

            // Seeded slots get index ids 0 to 19 and labels VIP1 to VIP20, and they are saved at
            // once under the current user so that later loads find them.
            for (int i = 0; i < 20; i++) {
                Cast_VIPContact abc = new Cast_VIPContact();
                abc.setIndexId(i);
                abc.setVipIndex("VIP" + (i + 1));
                contacts.add(abc);
            }

            vipContactStore.replaceAll(contacts, AsuApplication.getInstance().getUserId());
        }

        contactNames = new ArrayList<String>();
        // Reads exactly the first 20 entries, so the stored list is expected to hold at least 20
        // contacts.
        for (int i = 0; i < 20; i++) {
            Cast_VIPContact contact = contacts.get(i);
            String vipName = contact.getName();
            String vipNick = TextUtils.isEmpty(vipName) ? contact.getVipIndex() : vipName;
            contactNames.add(vipNick);
        }

    }

    public ArrayList<String> getContactNames() {
        return contactNames;
    }

    /**
     * 清空指定位置的联系人
     */
    public void resetContact(int position) {
        Cast_VIPContact contact = contacts.get(position);
        contact.setHeader(null);
        contact.setName(null);
        contact.setLinkers(null);
        contact.setContactsId(null);
        // The name list is addressed by the slot's index id, while contacts is addressed by
        // position; the default label uses position, so resetting position 2 shows VIP3. This
        // changes memory only; the store is written by uploadContacts.
        contactNames.set(contact.getIndexId(), "VIP" + (position + 1));

    }

    public void syncContacts(ContactAdapter cAdapter) {

        this.contactService.getVipList(new GetVipListCallback(this,cAdapter));
    }

    public List<Cast_VIPContact> getContacts() {
        return contacts;
    }

    public void refreshContactNames() {
        contactNames.clear();

        for (int i = 0; i < 20; i++) {
            Cast_VIPContact contact = contacts.get(i);
            String vipName = contact.getName();
            String vipNick = TextUtils.isEmpty(vipName) ? contact.getVipIndex() : vipName;
            contactNames.add(vipNick);
        }
    }

    public void uploadContacts() {
        List<Cast_VIPContact> selectContacts = new ArrayList<Cast_VIPContact>();
        for (int i = 0; i < contacts.size(); i++) {
            Cast_VIPContact contact = contacts.get(i);

            // Only slots with a name or a phone number are sent. A selected contact without
            // linkers is sent with an empty phone number.
            if (!TextUtils.isEmpty(contact.getName()) || !TextUtils.isEmpty(contact.getLinkers())) {
                selectContacts.add(contact);
            }
        }

        // 先在本地保存
        vipContactStore.replaceAll(contacts, AsuApplication.getInstance().getUserId());

        List<VIPContactInfo> infos = new ArrayList<VIPContactInfo>();

        for (Cast_VIPContact contact : selectContacts) {
            VIPContactInfo info = new VIPContactInfo();

            info.setName(contact.getName());
            // Spaces are removed from the phone number, so "12 34 56" is sent as "123456".
            info.setPhone(contact.getLinkers() == null ? "" : contact.getLinkers().replace(" ", ""));

            infos.add(info);
        }

        // 向设备发送数据
        SendHelper.getInstance(this.context).sendVIPContactInfo(infos, new SaveVipContactsCallback(this));

        // The same filtered list is also uploaded to the remote service; each result is only
        // logged by its callback.
        this.contactService.addVips(selectContacts, new AddVipContactCallback(this));
    }
}
