/*
 * Decodes a video thumbnail at 120 by 120 in the background, then on the UI thread shows and
 * caches it and attaches a listener that plays the video. Its execute arguments are, in order:
 * thumbnail path, remote path, ImageView, Activity, message and list adapter; any other order
 * throws ClassCastException.
 */
package com.solsatec.plugin.im.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.util.ImageUtils;
import com.solsatec.plugin.im.utils.BitmapCache;
import com.solsatec.plugin.im.utils.MessageUtils;

import java.io.File;

public class ThumbnailLoadTask extends AsyncTask<Object, Void, Bitmap> {
	private ImageView imageView = null;
	String path = null;
	String remotePath = null;
	Activity activity;
	EMMessage message;
	BaseAdapter adapter;

	protected Bitmap decodeBitmap(Object... params) {
		path = (String) params[0];
		remotePath = (String) params[1];
		imageView = (ImageView) params[2];
		activity = (Activity) params[3];
		message = (EMMessage) params[4];
		adapter = (BaseAdapter) params[5];

		// A missing file yields null without any decoding.
		return new File(path).exists() ? ImageUtils.decodeScaleImage(path,
				120, 120) : null;
	}

	@Override
	protected Bitmap doInBackground(Object[] params) {
		return decodeBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showResult(result);
	}

	protected void showResult(Bitmap result) {
		super.onPostExecute(result);
		if (result != null) {
			imageView.setImageBitmap(result);
			BitmapCache.getInstance().putBitmap(path, result);
			imageView.setClickable(true);
			imageView.setTag(path);
			imageView.setOnClickListener(new VideoClickListener(this));

		} else {// 发送失败或接收到的消息，有网络时重新拉取
			// For example, a received video whose thumbnail is not yet on disk is refetched, and
			// FetchMessageTask then refreshes the adapter so the row binds again.
			if (message.status == EMMessage.Status.FAIL
					|| message.direct == Direct.RECEIVE) {
				if (MessageUtils.isNetworkAvailable(activity)) {
					new FetchMessageTask(this).execute();
				}
			}

		}

	}

}
