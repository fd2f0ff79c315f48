/*
 * Starts the video player for a tapped thumbnail, passing the video body's local path, secret and
 * remote path. It also sends a read receipt once for a received message not yet acknowledged.
 */
package com.solsatec.plugin.im.task;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.VideoMessageBody;
import com.solsatec.plugin.im.views.ShowVideoActivity;

class VideoClickListener implements View.OnClickListener {
	final ThumbnailLoadTask loader;

	VideoClickListener(ThumbnailLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public void onClick(View v) {
		if (loader.path != null) {
			// The cast assumes the message carries a video body; any other body type throws
			// ClassCastException on tap.
			VideoMessageBody videoBody = (VideoMessageBody) loader.message
					.getBody();
			Intent intent = new Intent(loader.activity,
					ShowVideoActivity.class);
			intent.putExtra("localpath", videoBody.getLocalUrl());
			intent.putExtra("secret", videoBody.getSecret());
			intent.putExtra("remotepath", videoBody.getRemoteUrl());
			if (loader.message != null
					&& loader.message.direct == Direct.RECEIVE
					&& !loader.message.isAcked) {
				// Set before the receipt call, so a failed call is not retried on later taps.
				loader.message.isAcked = true;
				// 之前未发送过已读回执
				try {
					EMChatManager.getInstance().ackMessageRead(
							loader.message.getFrom(), loader.message.getMsgId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			loader.activity.startActivity(intent);

		}

	}
}
