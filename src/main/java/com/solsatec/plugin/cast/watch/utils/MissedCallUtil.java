package com.solsatec.plugin.cast.watch.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.solsatec.plugin.cast.watch.model.MissCalledInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 从通话记录读取未查看的未接来电
 */
public class MissedCallUtil {
	private static MissedCallUtil instance;
	private Context context;

	private MissedCallUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	public static MissedCallUtil getInstance(Context context) {
		if (instance == null)
			instance = new MissedCallUtil(context);
		return instance;
	}

	public List<MissCalledInfo> getMissedCalls() {
		List<MissCalledInfo> calls = new ArrayList<MissCalledInfo>();
		Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE },
				CallLog.Calls.TYPE + " = ? and " + CallLog.Calls.NEW + " = ?",
				new String[] { String.valueOf(CallLog.Calls.MISSED_TYPE), "1" }, CallLog.Calls.DATE + " desc");
		if (cursor == null)
			return null;
		while (cursor.moveToNext()) {
			MissCalledInfo info = new MissCalledInfo();
			info.setPhone(cursor.getString(0));
			info.setName(cursor.getString(1));
			info.setTime(cursor.getLong(2));
			calls.add(info);
		}
		cursor.close();
		return calls;
	}
}
