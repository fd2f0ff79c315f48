/*
 * Contract for turning a chat message into notification pieces: a summary, a length-limited
 * summary, a notification ID, content text and the Intent opened from the notification.
 */
package com.solsatec.plugin.im.utils;

import android.content.Intent;

import com.easemob.chat.EMMessage;

public interface MessageProvider {

	/**
	 * 消息摘要
	 */
	String getSummary(EMMessage message);

	/**
	 * 带限制的消息摘要
	 */
	String getSummaryWithLimit(EMMessage message, int max, int limit);

	/**
	 * 消息通知ID
	 */
	int getNotificationId(EMMessage message);

	/**
	 * 消息内容
	 */
	String getContent(EMMessage message);

	/**
	 * 打开通知
	 */
	Intent createOpenIntent(EMMessage message);
}
