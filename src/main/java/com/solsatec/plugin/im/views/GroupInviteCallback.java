package com.solsatec.plugin.im.views;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Group;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.plugin.im.repository.InviteMessageManager;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.HashMap;
import java.util.UUID;

/**
 * Completes a group invitation: it saves the fetched group, writes a local invite notice into that
 * group chat, notifies, and refreshes the badge.
 */
class GroupInviteCallback extends AjaxCallBack {

    GroupEventListener groupListener;
    HashMap groupMap;
    String groupId;
    String inviter;

    GroupInviteCallback(GroupEventListener groupListener, HashMap groupMap, String groupId, String inviter) {
        this.groupListener = groupListener;
        this.groupMap = groupMap;
        this.groupId = groupId;
        this.inviter = inviter;
    }

    public void handleGroupInfo(String response) {
        try {
            // A parse or save failure is only logged, and the placeholder group stays in the map.
            Group group = JsonUtil.parseObject(response, Group.class);
            GroupCache.getInstance(groupListener.context).saveGroup(group);
            synchronized (groupMap) {
                // Keyed by the invited groupId, so the placeholder is replaced whatever group
                // number the response holds.
                groupMap.put(groupId, group);
            }

            //to save in local db
            final EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setFrom(inviter);
            message.setTo(groupId);
            // A random id keeps each local invite notice distinct from every other message.
            message.setMsgId(UUID.randomUUID().toString());
            String name = ContactCache.getInstance(groupListener.context).resolveName(inviter, inviter);
            TextMessageBody txtBody = new TextMessageBody(name + "邀请你加入了群聊");
            // set message body
            message.addBody(txtBody);
            EMChatManager.getInstance().saveMessage(message);

            groupListener.messageNotifier.notifyMessage(message);

            int count = InviteMessageManager.getInstance(groupListener.context).getUnreadCount();
            IMPlugin.getInstance().updateUnreadCount(count);

            // An open groups page takes the refresh; otherwise the main fragment refreshes only if
            // needRefresh is set.
            if (GroupsActivity.instance != null) {
                GroupsActivity.instance.refreshGroups();
            } else if (groupListener.fragment.needRefresh) {
                groupListener.fragment.refreshUi();
            }
        } catch (Exception e) {
            LogUtil.logError("IM_MainFragment", "收到群邀请，获取群信息失败：" + e.getMessage());
        }
    }

    @Override
    public void onFailure(int errNo, String errMsg) {
        LogUtil.logError("IM_MainFragment", "收到群邀请，获取群信息失败：" + errMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        handleGroupInfo((String) obj);
    }
}
