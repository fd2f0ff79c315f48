package com.solsatec.plugin.cast.watch.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.solsatec.util.LogUtil;

import org.json.JSONObject;

/**
 * 代手表发送短信({"phones":"号码,号码","content":"内容"})，按号码查联系人姓名
 */
public class SmsUtil {
	private static final String TAG = "SmsUtil";
	private static SmsUtil instance;
	private Context context;

	private SmsUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	public static SmsUtil getInstance(Context context) {
		if (instance == null)
			instance = new SmsUtil(context);
		return instance;
	}

	public boolean sendSms(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			String content = obj.getString("content");
			String phones = obj.getString("phones");
			if (TextUtils.isEmpty(phones) || TextUtils.isEmpty(content))
				return false;
			SmsManager smsManager = SmsManager.getDefault();
			for (String phone : phones.split(",")) {
				if (SmsMessage.calculateLength(content, false)[0] > 1)
					smsManager.sendMultipartTextMessage(phone.trim(), null, smsManager.divideMessage(content), null, null);
				else
					smsManager.sendTextMessage(phone.trim(), null, content, null, null);
			}
			return true;
		} catch (Exception e) {
			LogUtil.logError(TAG, "send sms fail:" + e.getMessage());
			return false;
		}
	}

	public String getContactName(String phone) {
		if (TextUtils.isEmpty(phone))
			return null;
		String name = null;
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst())
				name = cursor.getString(0);
			cursor.close();
		}
		return name;
	}
}
