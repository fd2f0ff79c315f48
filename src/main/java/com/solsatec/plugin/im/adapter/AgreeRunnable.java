/*
 * Background work that runs after the server accepts a friend-request decision. It calls the chat
 * SDK to accept or refuse the sender, then saves the new invite status. On acceptance it also adds
 * the returned user to the contact cache if the user is missing. Row updates are posted to the
 * adapter's handler, and the error toast runs on the activity's UI thread. The loading dialog is
 * dismissed at the end whether or not an exception was caught.
 */
package com.solsatec.plugin.im.adapter;

import android.app.Activity;

import com.easemob.chat.EMChatManager;
import com.solsatec.model.InviteMessage;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.InviteMessageManager;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.Map;

class AgreeRunnable implements Runnable{
    final AgreeCallBack outer;
    final String suserJson;

    AgreeRunnable(AgreeCallBack outer, String suserJson){
        this.outer = outer;
        this.suserJson = suserJson;
    }
    
    @Override
    public void run() {
        try {
            // 调用sdk的同意或拒绝方法
            if (outer.action == 1) {
                EMChatManager.getInstance().acceptInvitation(outer.fromJson);
            } else {
                EMChatManager.getInstance().refuseInvitation(outer.fromJson);
            }
            LogUtil.logInfo(FriendsMessageAdapter.TAG, "环信操作成功..............");
            // update the invite status and save it
            InviteMessage msg = outer.outer.getItem(outer.position);
            // getView shows status 4 as added and 5 as refused, so a later redraw of this row
            // shows the same text the status updater sets now.
            msg.setMsgStatus(outer.action == 1 ? 4 : 5);
            InviteMessageManager.getInstance(outer.outer.getContext()).saveInviteMessage(msg);

            if (outer.action == 1) {
                // save contact to local database
                Suser user = JsonUtil.parseObject(suserJson, Suser.class);
                // get existed user map
                Map<String, Suser> userMap = ContactCache.getInstance(outer.outer.getContext()).getContactMap();
                ContactCache.getInstance(outer.outer.getContext()).updateHeaderLetter(user);
                // Contacts are keyed by phone. An existing entry is left as it is, so accepting a
                // user already in the map neither saves nor replaces that user.
                if (userMap.get(user.getPhone()) == null) {// not exist
                    LogUtil.logInfo(FriendsMessageAdapter.TAG, "save user.....");
                    ContactCache.getInstance(outer.outer.getContext()).saveContact(user);
                    // save to map
                    synchronized (userMap) {
                        userMap.put(user.getPhone(), user);
                    }
                }
                outer.outer.handler.post(new AddedStatusUpdater(this));
            } else {
                // hide button layout
                outer.outer.handler.post(new RefusedStatusUpdater(this));
            }
        } catch (Exception e) {
            LogUtil.logError(FriendsMessageAdapter.TAG, "agree friend failed:" + e.getMessage());
            ((Activity) outer.outer.context).runOnUiThread(new ErrorToastRunnable(this, e));
        }
        // This runs off the main thread, after either the status update has been posted or the
        // error toast has been queued.
        outer.loadingDialog.dismiss();
        
    }
}
