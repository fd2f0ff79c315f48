/*
 * Supplies the notifier with notification text and with the intent opened on tap. The content is
 * the message digest prefixed with the sender id. The intent goes to an active video call screen,
 * else an active voice call screen, else the chat screen for the message's conversation.
 */
package com.solsatec.plugin.im;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.solsatec.R;
import com.solsatec.plugin.im.utils.MessageProvider;
import com.solsatec.plugin.im.utils.MessageUtils;
import com.solsatec.plugin.im.views.ChatActivity;
import com.solsatec.plugin.im.views.VideoCallActivity;
import com.solsatec.plugin.im.views.VoiceCallActivity;

class MessageNotificationProvider implements MessageProvider {
    final IMPlugin plugin;

    MessageNotificationProvider(IMPlugin plugin){
        this.plugin = plugin;
    }

    @Override
    public String getSummary(EMMessage msg) {
        return null;
    }

    @Override
    public String getSummaryWithLimit(EMMessage msg, int limit, int msgNumber) {
        return null;
    }

    @Override
    public int getNotificationId(EMMessage msg) {
        return 0;
    }

    @Override
    public String getContent(EMMessage msg) {
        String notificationContent = MessageUtils.getMessageDigest(msg, plugin.context);
        if (msg.getType() == EMMessage.Type.TXT) {
            // Emoji tokens are two or three characters in square brackets, and each is replaced by
            // the localized face text. For example, "hi [ab]" becomes "hi " followed by that text.
            // Other message types keep the digest unchanged.
            notificationContent = notificationContent.replaceAll("\\[.{2,3}\\]",
                    plugin.context.getString(R.string.face));
        }
        String content = msg.getFrom() + ": " + notificationContent;
        return content;
    }

    @Override
    public Intent createOpenIntent(EMMessage message) {
        Intent intent = new Intent(plugin.context, ChatActivity.class);
        // A running call screen wins over the chat screen, with video checked before voice. These
        // call intents get no extras.
        if (VideoCallActivity.isVideoCallActive) {
            intent = new Intent(plugin.context, VideoCallActivity.class);
        }else if(VoiceCallActivity.isVoiceCallActive){
            intent = new Intent(plugin.context, VoiceCallActivity.class);
        }else {
            // default open ChatActivity
            ChatType chatType = message.getChatType();
            if (chatType == ChatType.Chat) { // single chat message
                intent.putExtra("userId", message.getFrom());
                intent.putExtra("chatType", 1);
            }else { // group chat message
                intent.putExtra("groupId", message.getTo());
                if (chatType == ChatType.GroupChat){
                    intent.putExtra("chatType", 2);
                }
            }
        }
        return intent;
    }
}
