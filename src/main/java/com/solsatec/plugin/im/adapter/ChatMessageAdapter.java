package com.solsatec.plugin.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.LatLng;
import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.task.ImageLoadTask;
import com.solsatec.plugin.im.task.ThumbnailLoadTask;
import com.solsatec.plugin.im.utils.ApiConfig;
import com.solsatec.plugin.im.utils.BitmapCache;
import com.solsatec.plugin.im.utils.ChatDateUtils;
import com.solsatec.plugin.im.utils.ChatPathUtils;
import com.solsatec.plugin.im.utils.MessageUtils;
import com.solsatec.plugin.im.views.ChatActivity;
import com.solsatec.plugin.im.views.ContextMenu;
import com.solsatec.controller.bitmapcache.BitmapManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天页面的消息列表：收发两种行，按消息类型显示文字、语音、图片、视频、位置
 */
public class ChatMessageAdapter extends BaseAdapter {
    private static final Pattern EMOJI = Pattern.compile("\\[e(\\d{1,2})\\]");
    EMConversation conversation;
    EMMessage[] messages = new EMMessage[0];
    Activity activity;
    Context context;
    private final String username;
    private final ChatHandler handler = new ChatHandler(this);
    private final Map<ChatItemViewHolder, Timer> progressTimers = new HashMap<ChatItemViewHolder, Timer>();

    public ChatMessageAdapter(ChatActivity activity, String username) {
        this.activity = activity;
        this.context = activity;
        this.username = username;
        this.conversation = activity.conversation;
    }

    public void refresh() {
        EMConversation stored = EMChatManager.getInstance().getAllConversations().get(username);
        if (stored != null) {
            conversation = ((ChatActivity) activity).conversation = stored;
        }
        handler.sendMessage(handler.obtainMessage(0));
    }

    public void refreshSelectLast() {
        refresh();
        handler.sendMessage(handler.obtainMessage(1));
    }

    public void refreshSeekTo(int position) {
        refresh();
        handler.sendMessage(handler.obtainMessage(2, position, 0));
    }

    public EMMessage getMessage(int position) {
        return messages[position];
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public Object getItem(int position) {
        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return messages[position].direct == EMMessage.Direct.SEND ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = messages[position];
        ChatItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(message.direct == EMMessage.Direct.SEND
                    ? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
            holder = new ChatItemViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_timestamp);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.frameView = (com.rey.material.widget.FrameLayout) convertView.findViewById(R.id.fl_bubble);
            holder.progressView = (com.solsatec.plugin.im.views.SquareProgressView) convertView.findViewById(R.id.progress_view);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.voiceIcon = (ImageView) convertView.findViewById(R.id.iv_content);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.iv_play);
            holder.durationText = (TextView) convertView.findViewById(R.id.tv_length);
            holder.progressBar = (android.widget.ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.progressText = (TextView) convertView.findViewById(R.id.tv_percentage);
            holder.failImage = (ImageView) convertView.findViewById(R.id.msg_status);
            holder.readImage = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
            holder.readStatusText = (TextView) convertView.findViewById(R.id.tv_ack);
            convertView.setTag(holder);
        } else {
            holder = (ChatItemViewHolder) convertView.getTag();
        }

        boolean showTime = position == 0 || message.getMsgTime() - messages[position - 1].getMsgTime() > 5 * 60 * 1000;
        holder.timeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
        holder.timeText.setText(ChatDateUtils.formatTime(new Date(message.getMsgTime()), context));
        bindAvatar(holder, message);
        holder.contentText.setVisibility(View.GONE);
        holder.voiceIcon.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.GONE);
        holder.durationText.setVisibility(View.GONE);
        holder.progressView.setProgress(0);
        holder.readImage.setVisibility(View.GONE);
        holder.frameView.setOnClickListener(null);
        holder.voiceIcon.setOnClickListener(null);
        holder.voiceIcon.setClickable(false);
        holder.frameView.setOnLongClickListener(new MenuLongClickListener(position, message));
        holder.voiceIcon.setOnLongClickListener(null);
        holder.voiceIcon.setLongClickable(false);

        switch (message.getType()) {
            case TXT:
                holder.voiceIcon.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(withEmoji(((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
                break;
            case VOICE:
                VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationText.setText(String.valueOf(voiceBody.getLength()));
                holder.voiceIcon.setImageResource(message.getMsgId().equals(((ChatActivity) activity).playingMsgId)
                        ? R.drawable.pause_voice : R.drawable.play_voice);
                if (message.direct == EMMessage.Direct.RECEIVE && !message.isListened()) {
                    holder.readImage.setVisibility(View.VISIBLE);
                }
                VoicePlayer player = new VoicePlayer(message, holder.voiceIcon, holder.readImage, this, activity, username,
                        holder.durationText, holder.progressView);
                holder.frameView.setOnClickListener(player);
                holder.frameView.setOnLongClickListener(new VoiceLongClickListener(this, position));
                break;
            case IMAGE:
                ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
                String localPath = imageBody.getLocalUrl() != null ? imageBody.getLocalUrl()
                        : ChatPathUtils.getLocalImagePath(imageBody.getRemoteUrl());
                holder.voiceIcon.setOnLongClickListener(new MenuLongClickListener(position, message));
                showImage(holder.voiceIcon, ChatPathUtils.getThumbnailPath(localPath), localPath, imageBody.getRemoteUrl(), message);
                break;
            case VIDEO:
                VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.voiceIcon.setOnLongClickListener(new MenuLongClickListener(position, message));
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationText.setText(DateUtils.toTime(videoBody.getLength()));
                holder.voiceIcon.setImageResource(R.drawable.empty_photo);
                Bitmap thumb = BitmapCache.getInstance().getBitmap(videoBody.getLocalThumb());
                if (thumb != null) {
                    holder.voiceIcon.setImageBitmap(thumb);
                }
                new ThumbnailLoadTask().execute(videoBody.getLocalThumb(), videoBody.getRemoteUrl(), holder.voiceIcon, activity, message, this);
                break;
            case LOCATION:
                LocationMessageBody locationBody = (LocationMessageBody) message.getBody();
                holder.voiceIcon.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(locationBody.getAddress());
                holder.frameView.setOnClickListener(new MapLocationClickListener(this,
                        new LatLng(locationBody.getLatitude(), locationBody.getLongitude()), locationBody.getAddress()));
                break;
            default:
                holder.voiceIcon.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(MessageUtils.getMessageDigest(message, context));
                break;
        }
        bindStatus(holder, message);
        return convertView;
    }

    private void bindAvatar(ChatItemViewHolder holder, EMMessage message) {
        String from = message.direct == EMMessage.Direct.SEND ? null : message.getFrom();
        Suser user = from == null ? ContactCache.getInstance(context).getCurrentUser() : ContactCache.getInstance(context).getContact(from);
        holder.avatar.setImageResource(R.drawable.user_header);
        if (user != null && user.getUserHeader() != null) {
            BitmapManager.getInstance(context).showBitmapByUserHeader(holder.avatar, user.getUserHeader(), ApiConfig.defaultAvatarUrl);
        }
        boolean showName = from != null && message.getChatType() == EMMessage.ChatType.GroupChat;
        holder.nameText.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) {
            holder.nameText.setText(ContactCache.getInstance(context).resolveName(from, null));
        }
    }

    private void bindStatus(final ChatItemViewHolder holder, final EMMessage message) {
        if (message.direct == EMMessage.Direct.RECEIVE) {
            holder.progressBar.setVisibility(message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
            return;
        }
        holder.progressText.setVisibility(View.GONE);
        holder.readStatusText.setVisibility(message.isAcked ? View.VISIBLE : View.GONE);
        holder.failImage.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        holder.progressBar.setVisibility(message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
        Timer previous = progressTimers.remove(holder);
        if (previous != null) {
            previous.cancel();
        }
        if (message.status == EMMessage.Status.INPROGRESS && message.getType() != EMMessage.Type.TXT) {
            Timer timer = new Timer();
            progressTimers.put(holder, timer);
            timer.schedule(new SendProgressTask(this, holder, message, timer), 0, 500);
        }
        // 点击失败标志重新发送
        holder.failImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                holder.failImage.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                message.status = EMMessage.Status.CREATE;
                conversation.getAllMessages().remove(message);
                EMChatManager.getInstance().sendMessage(message, new SendCallBack(ChatMessageAdapter.this, holder));
            }
        });
    }

    private void showImage(ImageView imageView, String thumbPath, String localPath, String remotePath, EMMessage message) {
        Bitmap bitmap = BitmapCache.getInstance().getBitmap(thumbPath);
        if (bitmap == null) {
            bitmap = BitmapCache.getInstance().getBitmap(localPath);
        }
        imageView.setImageResource(R.drawable.empty_photo);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        new ImageLoadTask().execute(thumbPath, localPath, remotePath, message.getChatType(), imageView, activity, message);
    }

    /** 把 [eN] 换成表情图片 */
    private CharSequence withEmoji(String text) {
        Spannable spannable = new SpannableString(text);
        Matcher matcher = EMOJI.matcher(text);
        while (matcher.find()) {
            int id = context.getResources().getIdentifier("ee_" + matcher.group(1), "drawable", context.getPackageName());
            if (id != 0) {
                spannable.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** 长按消息打开菜单，结果回到 ChatActivity（请求码 3） */
    private class MenuLongClickListener implements View.OnLongClickListener {
        private final int position;
        private final EMMessage message;

        MenuLongClickListener(int position, EMMessage message) {
            this.position = position;
            this.message = message;
        }

        @Override
        public boolean onLongClick(View v) {
            activity.startActivityForResult(new Intent(activity, ContextMenu.class).putExtra("position", position)
                    .putExtra("type", message.getType().ordinal()).putExtra("direct", message.direct == EMMessage.Direct.SEND), 3);
            return true;
        }
    }
}
