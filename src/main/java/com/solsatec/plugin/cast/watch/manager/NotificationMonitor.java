/*
 * Listens for status-bar notifications and, while the watch link is up, forwards those from
 * configured apps to NotificationHandler after one second. The handler converts them with
 * toOtherMessage and rebroadcasts them. onCreate fills noticePackages, and both listener callbacks
 * depend on that list. A notification passes only if its package is listed, the THIRD_NOTICE
 * preference is on and NoticeDao reports the package open.
 */
package com.solsatec.plugin.cast.watch.manager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.solsatec.R;
import com.solsatec.plugin.cast.db.NoticeDao;
import com.solsatec.plugin.cast.watch.model.OtherMessage;
import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.util.LogUtil;
import com.solsatec.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方推送服务，监听手机其他APP的消息，然后把消息转发到手表上
 *
 */
@TargetApi(18)
public class NotificationMonitor extends NotificationListenerService {

	/**
	 * Created with the service, so its messages run on the looper of the thread that builds the
	 * service.
	 */
	private Handler handler = new NotificationHandler(this);

    /**
     * 把手机推送的消息包装成向对象抛出的对象
     */
	final OtherMessage toOtherMessage(StatusBarNotification sbn) {
        OtherMessage other = null;
        // If reading the extras throws, the error is logged and the message is returned with
        // package, id and time but without title or content.
        try {
            other = new OtherMessage();
            other.setAppName(sbn.getPackageName());//APP包名
            other.setId(sbn.getId());
            other.setTime(sbn.getPostTime());
            Notification notification = sbn.getNotification();
            Bundle extras = null;
            // Notification.extras is read only from API level 19 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                extras = notification.extras;
            }
            String title = extras.getString(Notification.EXTRA_TITLE);
            LogUtil.logDebug("NotificationMonitor", "title=" + title);
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            LogUtil.logDebug("NotificationMonitor", "text=" + text);//消息正文
            text = text == null ? "" : text;
            CharSequence subText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
            LogUtil.logDebug("NotificationMonitor", "subText=" + subText);
            subText = subText == null ? "" : subText;
            // Text wins over sub-text. For example, text "" and sub-text "2 new" give content "2
            // new". Prefixing "" turns the CharSequence into a String.
            String content = TextUtils.isEmpty(text) ? "" + subText : "" + text;

            other.setTitle(title);
            other.setContent(content);
        } catch (Exception e) {
            LogUtil.logError("NotificationMonitor", "otherMessageCovert error:" + e.getMessage());
        }

		return other;
	}
    //可推送消息的APP包名
    List<String> noticePackages;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logInfo("NotificationMonitor", "notification listener service onCreate");
        noticePackages = new ArrayList<>();
        String[] noticesArray = getResources().getStringArray(R.array.other_notice);
        for (String str : noticesArray) {
            String[] attr = str.split(",");
            // Keeps the fourth comma-separated field of each other_notice entry. An entry with
            // fewer than four fields throws here.
            noticePackages.add(attr[3]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logInfo("NotificationMonitor", "notification listener service onDestroy");
    }

    @Override
	public void onNotificationPosted(StatusBarNotification sbn) {
        // Events arriving while MessageService has no connection are dropped.
        if (!MessageService.isConnected()) return;
        String packageName = sbn.getPackageName();
        if(noticePackages.contains(packageName)
                && PreferenceUtil.getInstance(NotificationMonitor.this).getBoolean("THIRD_NOTICE", false)
                && new NoticeDao(this).isOpen(packageName)) { // 1、APP有通知的权限 2、全局通知为开2个条件下才把通知发送到别的端
            Message msg = new Message();
            msg.obj = sbn;
            msg.what = 0;
            // The one-second delay lets the handler look up the notification's latest state.
            handler.sendMessageDelayed(msg, 1000);
        }
    }

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
        if (!MessageService.isConnected()) return;
        String packageName = sbn.getPackageName();
        if(noticePackages.contains(packageName)
                && PreferenceUtil.getInstance(NotificationMonitor.this).getBoolean("THIRD_NOTICE", false)
                && new NoticeDao(this).isOpen(packageName)) { // 1、APP有通知的权限 2、全局通知为开2个条件下才把通知发送到别的端
            Message msg = new Message();
            msg.obj = sbn;
            msg.what = 1;
            // The same one-second delay is used for a removal, tagged with code 1.
            handler.sendMessageDelayed(msg, 1000);
        }
	}
}
