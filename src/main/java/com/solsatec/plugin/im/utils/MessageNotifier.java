package com.solsatec.plugin.im.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;
import com.solsatec.R;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.plugin.im.repository.InviteMessageManager;

import java.util.List;

/**
 * 新消息提示：后台时发通知栏通知，前台时只响铃/振动；并刷新未读数
 */
public abstract class MessageNotifier {
    protected Context context;
    protected MessageProvider provider;
    Ringtone player;
    private long lastNotifyTime;

    public void init(Context context) {
        this.context = context;
    }

    public void setProvider(MessageProvider provider) {
        this.provider = provider;
    }

    public abstract void onNewMessage(EMMessage message);

    public synchronized void onOfflineMessages(List<EMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        EMMessage last = messages.get(messages.size() - 1);
        notifyMessage(last, EasyUtils.isAppRunningForeground(context));
        updateBadge(last);
    }

    public void notifyMessage(EMMessage message) {
        notifyMessage(message, EasyUtils.isAppRunningForeground(context));
    }

    public synchronized void notifyMessage(EMMessage message, boolean foreground) {
        if (!ChatSettings.getInstance(context).isVibrateAndPlayToneOn()) {
            return;
        }
        if (!foreground) {
            PendingIntent intent = PendingIntent.getActivity(context, provider.getNotificationId(message),
                    provider.createOpenIntent(message), PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.user_header)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(provider.getContent(message))
                    .setTicker(provider.getContent(message))
                    .setContentIntent(intent).setAutoCancel(true).getNotification();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(provider.getNotificationId(message), notification);
        }
        // 1 秒内只提示一次
        if (System.currentTimeMillis() - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = System.currentTimeMillis();
        if (ChatSettings.getInstance(context).isVibrateOn()) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        if (ChatSettings.getInstance(context).isPlayToneOn()) {
            if (player == null) {
                player = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            if (player != null && !player.isPlaying()) {
                player.play();
                new PlayStopTask(this).start();
            }
        }
    }

    public void updateBadge(EMMessage message) {
        IMPlugin.getInstance().updateUnreadCount(InviteMessageManager.getInstance(context).getUnreadCount());
    }
}
