/*
 * Handles the delayed notification events from the monitor. It swaps the captured notification for
 * its current active copy, filters by allowed package and by title, and rebroadcasts an
 * OtherMessage as a receive intent (code 0) or a remove intent (code 1).
 */
package com.solsatec.plugin.cast.watch.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.model.OtherMessage;
import com.solsatec.util.LogUtil;

class NotificationHandler extends Handler {

    final NotificationMonitor monitor;

    NotificationHandler(NotificationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message msg) {
        StatusBarNotification statusBarNotification = (StatusBarNotification) msg.obj;
        if (statusBarNotification == null) {
            return;
        }
        StatusBarNotification notifications[] = monitor.getActiveNotifications();

        // A removal is expected to leave the list empty, so it continues with its own snapshot. A
        // post that finds an empty list was dismissed during the delay, so it stops.
        if (notifications.length == 0 && msg.what != 1) {
            return;
        }

        /**
         * 从通知列表中查找指定的通知
         */
        for (int i = 0; i < notifications.length; i++) {
            StatusBarNotification sbn = notifications[i];
            //通过判断id和包名来确定是否是同一条消息
            if (sbn.getId() == statusBarNotification.getId() && sbn.getPackageName().equals(statusBarNotification.getPackageName())) {
                // Id and package match, so any title or text changed during the one-second delay
                // is taken from the active copy.
                statusBarNotification = sbn;
                break;
            }
        }

        String packageName = statusBarNotification.getPackageName();
        //只处理可推送消息的APP通知
        if(!monitor.noticePackages.contains(packageName)) {
            return;
        }
        OtherMessage other = monitor.toOtherMessage(statusBarNotification);
        // Drops failed conversions and any notification whose title contains the
        // other_message_running string.
        if(other == null || (!TextUtils.isEmpty(other.getTitle())
                && other.getTitle().contains(monitor.getString(R.string.other_message_running)))) return;//过滤正在运行的消息
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Any code other than 0 or 1 builds an intent but sends nothing.
        switch (msg.what) {
            case 0:
                intent.setAction("NOTIFICATION_MESSAGE_RECEIVE");
                bundle.putParcelable("NOTIFICATION_MESSAGE_RECEIVE", other);
                intent.putExtras(bundle);
                monitor.sendBroadcast(intent);
                LogUtil.logInfo("NotificationMonitor", "notification message receive");
                break;
            case 1:
                intent.setAction("NOTIFICATION_MESSAGE_REMOVE");
                bundle.putParcelable("NOTIFICATION_MESSAGE_REMOVE", other);
                intent.putExtras(bundle);
                monitor.sendBroadcast(intent);
                LogUtil.logInfo("NotificationMonitor", "notification message remove");
                break;
            default:
                break;
        }
    }
}
