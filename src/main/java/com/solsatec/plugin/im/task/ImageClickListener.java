/*
 * Opens the full-size image viewer when a chat image thumbnail is tapped, reading paths and the
 * message from the ImageLoadTask that installed this listener. Before starting the viewer, it
 * sends a read receipt once for a received message not yet acknowledged.
 */
package com.solsatec.plugin.im.task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.solsatec.plugin.im.views.ShowBigImage;

import java.io.File;

class ImageClickListener implements View.OnClickListener {
	final ImageLoadTask loader;

	ImageClickListener(ImageLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public void onClick(View v) {
		if (loader.thumbPath != null) {
			Intent intent = new Intent(loader.activity, ShowBigImage.class);
			// 查看本地图片
			File file = new File(loader.localPath);
			// Existence is checked on localPath. If that file is absent, the viewer gets
			// remotePath instead.
			if (file.exists()) {
				intent.putExtra("uri", Uri.fromFile(file));
			} else {// 从服务器下载高清图片
				intent.putExtra("remotepath", loader.remotePath);
			}

			if (loader.message.getChatType() != ChatType.Chat) {
			}
			if (loader.message != null
					&& loader.message.direct == Direct.RECEIVE
					&& !loader.message.isAcked) {
				// The flag is set before the receipt call, so a failed call is not retried on a
				// later tap, and the viewer still opens.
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
