/*
 * Looks up a phone number by an exact contact display name through the ContactsContract phone
 * content provider.
 */
package com.solsatec.plugin.cast.watch.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.solsatec.util.LogUtil;

public class ContactUtil {
	private static String TAG = "ContactUtil";

	/**
	 * Returns the first matching number with spaces removed, for example "12 34 56" becomes
	 * "123456". It returns null when the query gives no cursor or no rows. A null name is queried
	 * as the text "null".
	 */
	public static String getPhoneByName(Context context, String name) {
		String phone = null;
		String[] columns = {
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		Cursor cursor = context
				.getContentResolver()
				.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						columns, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?",
						new String[] { String.valueOf(name) }, null);
		if (cursor == null) {
			LogUtil.logError(TAG, "getPeople null");
		} else if (0 < cursor.getCount()) {
			// 只取第一个匹配的联系人
			cursor.moveToPosition(0);
			// 取得电话号码
			int numberFieldColumnIndex = cursor
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			phone = cursor.getString(numberFieldColumnIndex).replace(" ", "");
		}
		// The cursor is closed on every path where it exists, including when nothing matched.
		if (cursor != null) {
			cursor.close();
		}
		return phone;

	}

}
