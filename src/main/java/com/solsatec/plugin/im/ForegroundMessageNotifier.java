/*
 * Turns incoming chat messages into user notifications for the plugin. IMPlugin.initChatOptions
 * creates it, calls init with the app context and sets its provider, and MessageEventListener then
 * hands it new messages. Silent messages are dropped. Every other message is notified with a flag
 * that tells whether the app is in the foreground, and then the badge is updated.
 */
package com.solsatec.plugin.im;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.util.EasyUtils;
import com.solsatec.plugin.im.utils.MessageNotifier;
import com.solsatec.util.LogUtil;

import java.util.List;

class ForegroundMessageNotifier extends MessageNotifier {
    final IMPlugin plugin;

    ForegroundMessageNotifier(IMPlugin plugin){
        this.plugin = plugin;
    }

    /**
     * Synchronized so that messages arriving together are notified and counted one at a time.
     */
    @Override
    public synchronized void onNewMessage(EMMessage message) {
        if(EMChatManager.getInstance().isSlientMessage(message)){
            return;
        }
        String chatUsename = null;
        // 不提示新消息的用户或者群组ids
        List<String> notNotifyIds = null;
        // The conversation key is the sender for one-to-one chats, and the recipient (the group
        // id) for every other chat type.
        if (message.getChatType() == ChatType.Chat) {
            chatUsename = message.getFrom();
        } else {
            chatUsename = message.getTo();
        }

        if (notNotifyIds == null || !notNotifyIds.contains(chatUsename)) {
            // 判断app是否在后台
            if (!EasyUtils.isAppRunningForeground(context)) {
                LogUtil.logDebug("IMPlugin", "app is running in backgroud");
                // The context here is the one passed to init by IMPlugin.initChatOptions. The
                // second argument is true only when the app is in the foreground.
                notifyMessage(message, false);
            } else {
                notifyMessage(message, true);
            }

            updateBadge(message);
        }
    }
}
