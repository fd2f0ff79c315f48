/*
 * Decodes a chat image thumbnail off the UI thread, then on the UI thread shows it, caches it
 * under the thumbnail path and makes it clickable. Paths, view, activity and message arrive as
 * execute arguments and are stored on the task, which the click listener and fetch runnable later
 * read. When nothing decodes and the message has failed, a fetch of the message starts on a new
 * thread if the network is up.
 */
package com.solsatec.plugin.im.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.util.ImageUtils;
import com.solsatec.plugin.im.utils.BitmapCache;
import com.solsatec.plugin.im.utils.MessageUtils;

import java.io.File;

public class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {

	private ImageView imageView = null;
	String thumbPath = null;
	String localPath = null;
	String remotePath = null;
	ChatType chatType;
	Activity activity;
	EMMessage message = null;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Runs on the background thread. params must be, in order: thumbnail path, local path, remote
	 * path, chat type, ImageView, Activity, message. Any other order throws ClassCastException.
	 */
	protected Bitmap decodeBitmap(Object... params) {
		thumbPath = (String) params[0];
		localPath = (String) params[1];
		remotePath = (String) params[2];
		chatType = (ChatType) params[3];
		imageView = (ImageView) params[4];
		activity = (Activity) params[5];
		message = (EMMessage) params[6];

		// 缩略图不存在时，发送的消息改用本地原图解码
		return new File(thumbPath).exists() ? ImageUtils.decodeScaleImage(
				thumbPath, 160, 160) : (message.direct == Direct.SEND) ? ImageUtils
				.decodeScaleImage(localPath, 160, 160) : null;
	}

	@Override
	protected Bitmap doInBackground(Object[] params) {
		return decodeBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showImage(result);
	}

	/**
	 * Example: a received message whose thumbnail file is absent decodes to null; with status FAIL
	 * and a network, the message is refetched, otherwise the view is left as it was.
	 */
	protected void showImage(Bitmap rSource) {
		if (rSource != null) {// 显示解码出来的图片
			imageView.setImageBitmap(rSource);
			BitmapCache.getInstance().putBitmap(thumbPath, rSource);
			imageView.setClickable(true);
			imageView.setTag(thumbPath);
			imageView.setOnClickListener(new ImageClickListener(this));
		} else {
			if (message.status == EMMessage.Status.FAIL) {
				if (MessageUtils.isNetworkAvailable(activity)) {
					Thread th = new Thread(new FetchMessageRunnable(this));
					th.start();
				}
			}

		}
	}
}
