package com.solsatec.plugin.im.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.plugin.im.utils.ApiConfig;
import com.solsatec.plugin.im.utils.ChatDateUtils;
import com.solsatec.plugin.im.utils.MessageUtils;
import com.solsatec.plugin.im.views.ChatActivity;
import com.solsatec.plugin.im.views.NewFriendsMsgActivity;

import java.util.Date;
import java.util.List;

/**
 * 会话列表：好友申请汇总行 "msg_friend_notify"、单聊与群聊
 */
public class ChatListAdapter extends ArrayAdapter<EMConversation> {

    public ChatListAdapter(Context context, int resource, List<EMConversation> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_chat_history, parent, false);
            convertView.setTag(new InviteViewHolder(this, convertView));
        }
        InviteViewHolder holder = (InviteViewHolder) convertView.getTag();
        EMConversation conversation = getItem(position);
        EMMessage lastMessage = conversation.getLastMessage();
        String username = conversation.getUserName();
        int unread;
        if ("msg_friend_notify".equals(username)) {
            holder.name.setText(R.string.Application_and_notify);
            holder.avatar.setImageResource(R.drawable.new_friends_icon);
            holder.message.setText("");
            unread = lastMessage.getIntAttribute("count", 0);
        } else {
            if (conversation.isGroup()) {
                holder.name.setText(GroupCache.getInstance(getContext()).getGroupName(username));
                holder.avatar.setImageResource(R.drawable.groups_icon);
            } else {
                holder.name.setText(ContactCache.getInstance(getContext()).getDisplayNameByPhone(username));
                Suser user = ContactCache.getInstance(getContext()).getContact(username);
                holder.avatar.setImageResource(R.drawable.user_header);
                if (user != null && !TextUtils.isEmpty(user.getUserHeader())) {
                    BitmapManager.getInstance(getContext()).showBitmapByUserHeader(holder.avatar, user.getUserHeader(), ApiConfig.defaultAvatarUrl);
                }
            }
            holder.message.setText(MessageUtils.getMessageDigest(lastMessage, getContext()));
            unread = conversation.getUnreadMsgCount();
        }
        holder.unreadCount.setText(String.valueOf(unread));
        holder.unreadCount.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.time.setText(ChatDateUtils.formatTime(new Date(lastMessage.getMsgTime()), getContext()));
        holder.msgState.setVisibility(lastMessage.direct == EMMessage.Direct.SEND
                && lastMessage.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        holder.listItemLayout.setOnClickListener(new PositionClickListener(this, position));
        return convertView;
    }

    public void onItemClick(int position) {
        EMConversation conversation = getItem(position);
        String username = conversation.getUserName();
        Intent intent;
        if ("msg_friend_notify".equals(username)) {
            intent = new Intent(getContext(), NewFriendsMsgActivity.class);
        } else if (conversation.isGroup()) {
            intent = new Intent(getContext(), ChatActivity.class).putExtra("groupId", username).putExtra("chatType", 2);
        } else {
            intent = new Intent(getContext(), ChatActivity.class).putExtra("userId", username).putExtra("chatType", 1);
        }
        getContext().startActivity(intent);
    }
}
