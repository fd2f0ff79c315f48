/*
 * Completes an accepted contact request once the profile lookup by phone returns. The parsed user
 * gets its header letter and is saved through ContactCache, and it replaces ContactListener's
 * placeholder in the shared map. Earlier invite messages from that phone are then swapped for one
 * at status 2, and the unread count and main fragment are refreshed.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.InviteMessage;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.plugin.im.repository.InviteMessageManager;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;
import java.util.Map;

class PhoneSearchCallback extends AjaxCallBack {

    ContactListener contactListener;
    Map contactMap;
    String phone;

    PhoneSearchCallback(ContactListener contactListener, Map contactMap, String phone) {
        this.contactListener = contactListener;
        this.contactMap = contactMap;
        this.phone = phone;
    }

    public void handleSearchResult(String response) {
        try {
            // Any exception from parsing through to the refresh is caught and logged, and in that
            // case the placeholder user stays in the map.
            Suser user = JsonUtil.parseObject(response, Suser.class);
            contactListener.contactManager.updateHeaderLetter(user);
            contactListener.contactManager.saveContact(user);
            synchronized (contactMap) {
                // The key is the phone from the response, so if it differs from the requested
                // phone, the placeholder under the requested key stays.
                contactMap.put(user.getPhone(), user);
            }
            List<InviteMessage> msgs = InviteMessageManager.getInstance(contactListener.context).getInviteMessagesFrom(phone);
            if (msgs != null) {
                InviteMessageManager.getInstance(contactListener.context).removeInviteMessages(msgs);
            }
            final InviteMessage msg = new InviteMessage();
            msg.setMsgfrom(phone);
            msg.setIsshow(1);
            msg.setTime(System.currentTimeMillis());
            // Status 2 is not the 0 that ContactListener checks, so this message does not block
            // later invitations from the same phone.
            msg.setMsgStatus(2);
            // The reason field carries the user's header path instead of a text reason.
            msg.setReason(user.getUserHeader());
            msg.setUserId(AsuApplication.getInstance().getUserId());
            InviteMessageManager.getInstance(contactListener.context).addInviteMessage(msg);
            int count = InviteMessageManager.getInstance(contactListener.context).getUnreadCount();
            IMPlugin.getInstance().updateUnreadCount(count);
            // This refresh is not posted through runOnUiThread, so it runs on whichever thread
            // delivers the callback.
            if (contactListener.fragment.needRefresh) {
                contactListener.fragment.refreshUi();
            }
        } catch (Exception e) {
            LogUtil.logError("IM_MainFragment", "search user by phone failed:" + e.getMessage());
        }
    }

    @Override
    public void onFailure(int errNo, String errMsg) {
        LogUtil.logError("IM_MainFragment", "search user by phone failed:" + errMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        handleSearchResult((String) obj);
    }
}
