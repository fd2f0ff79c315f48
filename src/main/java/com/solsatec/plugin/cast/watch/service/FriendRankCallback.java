/*
 * Turns a friend ranking response, a JSON array, into SportRankInfo entries and replies to the
 * service with one JSON string. The reply is keyed by the code of the CommData given at
 * construction. A parse error sends code 1006 with no body, and a request failure sends 9999.
 */
package com.solsatec.plugin.cast.watch.service;

import android.text.TextUtils;

import com.solsatec.plugin.cast.watch.model.CommData;
import com.solsatec.plugin.cast.watch.model.SportRankInfo;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendRankCallback extends RequestCallback {
	CommData data;
	MessageService service;

	FriendRankCallback(MessageService service, CommData data) {
		this.service = service;
		this.data = data;
	}

	/**
	 * Any JSONException, such as an item without "phone" or "score", aborts the whole list and
	 * sends 1006 instead of a partial result.
	 */
	public void handleFriendRank(String response, int totalSize) {
		try {
			List ranks = new ArrayList();
			JSONArray array = new JSONArray(response);

			for (int index = 0; index < array.length(); ++index) {
				JSONObject item = array.getJSONObject(index);
				SportRankInfo info = new SportRankInfo();
				// Name order: "phone" is the default, a non-empty "nikeName" replaces it, and a
				// non-empty "fnikeName" replaces both. For example, {phone:"p", nikeName:"",
				// fnikeName:"F"} gives "F".
				String name = item.getString("phone");
				if (item.has("nikeName")) {
					String nickName = item.getString("nikeName");
					if (!TextUtils.isEmpty(nickName)) {
						name = nickName;
					}
				}

				if (item.has("fnikeName")) {
					String friendNickName = item.getString("fnikeName");
					if (!TextUtils.isEmpty(friendNickName)) {
						name = friendNickName;
					}
				}

				info.setName(name);
				// The rank is the 1-based array position, so it depends on the order the server
				// sends.
				info.setRank(index + 1);
				info.setStepCount(item.getInt("score"));
				ranks.add(info);
			}

			// The body has the form {"totalSize":n,"time":now in ms,"ranks":[...]}. totalSize
			// comes from onSuccess, not from the array length.
			this.service.replyFriendRank(this.data.getCode(), 1000,
					"{\"totalSize\":" + totalSize + ",\"time\":" + System.currentTimeMillis() + ",\"ranks\":"
							+ JsonUtil.toJsonString(ranks) + "}");
		} catch (JSONException e) {
			LogUtil.logError("MessageService",
					"getWeekCurrentFriendRank success json format error:" + e.getMessage());
			this.service.replyFriendRank(this.data.getCode(), 1006, null);
		}

	}

	@Override
	public void onFailure(Throwable error, int errorNo, String message) {
		this.service.replyFriendRank(this.data.getCode(), 9999, null);
	}

	@Override
	public void onSuccess(Object result, int totalSize) {
		this.handleFriendRank((String) result, totalSize);
	}
}
