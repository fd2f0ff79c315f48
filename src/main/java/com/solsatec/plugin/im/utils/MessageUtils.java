/*
 * Helpers for the chat UI. They build a short text digest of a message from its type using string
 * resources, and check whether external storage is mounted and whether a network is available.
 */
package com.solsatec.plugin.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsatec.R;

public class MessageUtils {

	static String getString2(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 获取内容
	 */
	public static String getMessageDigest(EMMessage message, Context context) {
		String digest = "";
		// Received locations format the getFrom() value into the resource string, while sent ones
		// use a fixed prefix. Image, voice, video and file types yield only a label.
		switch (message.getType()) {
		case LOCATION:
			if (message.direct == EMMessage.Direct.RECEIVE) {
				return String.format(getString2(context, R.string.location_recv),
						message.getFrom());
			}
			return getString2(context, R.string.location_prefix);
		case IMAGE:
			digest = getString2(context, R.string.picture);
			break;
		case VOICE:
			digest = getString2(context, R.string.voice);
			break;
		case VIDEO:
			digest = getString2(context, R.string.video);
			break;
		case TXT:
			// Text carrying the is_voice_call attribute (default false) gets the voice-call label
			// prepended to its body.
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();

			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getString2(context, R.string.voice_call) + txtBody.getMessage();
			}
			break;
		case FILE:
			digest = getString2(context, R.string.file);
			break;
		default:
			// Unhandled types log to stderr and return the empty digest.
			System.err.println("error, unknow type");
			break;
		}
		return digest;
	}

	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		return (state.equals(Environment.MEDIA_MOUNTED)) ? true : false;
	}

	public static boolean isNetworkAvailable(Context context) {
		// A null context or no active network both report false.
		if (context != null) {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
			return false;
		} else {
			return false;
		}
	}
}
