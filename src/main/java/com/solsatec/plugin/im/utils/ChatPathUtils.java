/*
 * Masks phone numbers and maps remote image URLs to local paths in the chat SDK's image directory.
 * The URL's last path segment is kept as the file name.
 */
package com.solsatec.plugin.im.utils;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

public class ChatPathUtils {
	public static String maskPhone(String phone) {
		// Only 11-character input is masked, e.g. 12345678901 becomes 123****8901; anything else
		// yields a single asterisk.
		if(phone.length() != 11)
			return "*";

		return phone.substring(0, 3) + "****"
				+ phone.substring(phone.length() - 4);
	}

	public static String getLocalImagePath(String remoteUrl) {
		String file = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1,
				remoteUrl.length());
		String path = PathUtil.getInstance().getImagePath() + "/" + file;
		EMLog.d("msg", "image path:" + path);
		return path;
	}

	public static String getThumbnailPath(String remoteUrl) {
		String file = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1,
				remoteUrl.length());
		// The thumbnail sits beside the full image, with th prefixed to the same file name.
		String thumb = PathUtil.getInstance().getImagePath() + "/th" + file;
		EMLog.d("msg", "thum image path:" + thumb);
		return thumb;
	}

}
