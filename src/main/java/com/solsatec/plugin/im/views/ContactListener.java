/*
 * Handles contact events from the chat SDK, keeping ContactCache's contact map, the stored
 * contacts and the invite message store in step. An agreed request puts a placeholder user in the
 * map and fetches the real profile through PhoneSearchCallback. A deletion strips users from the
 * map and storage and posts ContactDeletedRunnable. An invitation stores a pending invite and
 * posts UnreadCountRunnable. The context must be an Activity, because runOnUiThread is reached by
 * casting it.
 */
package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.content.Context;

import com.easemob.chat.EMContactListener;
import com.solsatec.AsuApplication;
import com.solsatec.model.InviteMessage;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.FriendHttpApi;
import com.solsatec.plugin.im.repository.InviteMessageManager;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ContactListener implements EMContactListener {

    MainFragment fragment;
    ContactCache contactManager;
    Context context;

    public ContactListener(MainFragment fragment, Context context) {
        this.fragment = fragment;
        contactManager = null;
        contactManager = ContactCache.getInstance(context);
        this.context = context;
    }

    @Override
    public void onContactAdded(List<String> list) {
    }

    @Override
    public void onContactAgreed(String phone) {
        LogUtil.logInfo("IM_MainFragment", phone + "同意了你的好友申请");

        // The placeholder goes in before the HTTP lookup, so a repeated agreement for the same
        // phone finds the key and starts no second query; PhoneSearchCallback later overwrites the
        // entry with the fetched user.
        Map contactMap = ContactCache.getInstance(context).getContactMap();
        if ((contactMap != null && !contactMap.containsKey(phone))) {
            // Writes lock on the map object itself, as the deletion path and PhoneSearchCallback
            // do.
            synchronized (contactMap) {
                Suser user = new Suser();
                user.setPhone(phone);
                user.setUserHeader("user/user_default.png");
                contactMap.put(phone, user);
            }
            new FriendHttpApi(context).queryUserByPhone(phone, new PhoneSearchCallback(this, contactMap, phone));
        }
    }

    @Override
    public void onContactDeleted(final List<String> list) {
        LogUtil.logInfo("IM_MainFragment", "收到被删除消息接口回调：" + list);
        Map contactMap = contactManager.getContactMap();
        List<Suser> deletedContacts = new ArrayList<>();
        synchronized (contactMap) {
            // Every phone is removed from the map whether or not it was cached, but only cached
            // users are collected for deletion from storage. For example, with list [a, b] and
            // only a cached, both keys are removed but only a is deleted.
            for (String phone : list) {
                Suser user = (Suser) contactMap.get(phone);
                if (user != null) {
                    deletedContacts.add(user);
                }
                contactMap.remove(phone);
            }
        }

        // If none of the phones was cached, nothing is deleted from storage and no UI update is
        // posted.
        if (deletedContacts.size() > 0) {
            contactManager.deleteContacts(deletedContacts);
            // refresh contact list when in contact activity
            ((Activity) context).runOnUiThread(new ContactDeletedRunnable(this, list));
        }
    }

    @Override
    public void onContactInvited(String phone, String reason) {
        LogUtil.logInfo("IM_MainFragment", "收到好友:" + phone + " 的好友邀请!");
        // A new invite is ignored while a stored message from the same phone is still at status 0;
        // otherwise all older messages from that phone are removed, so the fresh invite replaces
        // them.
        List<InviteMessage> msgs = InviteMessageManager.getInstance(context).getInviteMessagesFrom(
                phone);
        if (msgs != null) {
            boolean apply = false;
            for (final InviteMessage msg : msgs) {
                // Matches only messages with no group id whose sender equals this phone and whose
                // status is 0.
                if (msg.getGroupId() == null && !CommonUtil.isNullOrEmpty(msg.getMsgfrom())
                        && msg.getMsgfrom().equals(phone) && msg.getMsgStatus() == 0) {
                    apply = true;
                    break;
                }
            }
            if (apply) {
                return;
            }
            InviteMessageManager.getInstance(context).removeInviteMessages(msgs);
        }
        // save to repository
        final InviteMessage msg = new InviteMessage();
        msg.setMsgfrom(phone);
        msg.setIsshow(1);
        msg.setTime(System.currentTimeMillis());
        msg.setReason(reason);
        msg.setMsgStatus(0);
        msg.setUserId(AsuApplication.getInstance().getUserId());
        // After the invite is stored, UnreadCountRunnable updates the unread count and the main
        // fragment on the UI thread.
        InviteMessageManager.getInstance(context).addInviteMessage(msg);

        ((Activity) context).runOnUiThread(new UnreadCountRunnable(this));
    }

    @Override
    public void onContactRefused(String s) {
    }

}
