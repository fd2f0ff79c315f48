/*
 * Wraps the friend-related server calls. Each method packs its arguments into AjaxParams and posts
 * them through the shared HttpManager client to one ApiConfig URL, then returns; the string reply
 * goes to the caller's callback. No method reads the reply or touches the local caches, so callers
 * decide what to store. Some methods take the user id as an argument, while others read the
 * logged-in user's id from AsuApplication.
 */
package com.solsatec.plugin.im.repository;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.plugin.im.utils.ApiConfig;

public class FriendHttpApi {

	private Context context;

	public FriendHttpApi(Context context) {
		this.context = context;
	}

	/**
	 * The requesting user's id comes from the application session, not from a parameter.
	 */
	public void queryUserByPhone(String userPhone,
			AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", AsuApplication.getInstance().getUserId());
		params.put("phoneNo", userPhone);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.getUserByPhoneUrl, params, callback);
	}

	public void deleteFriend(String userId, String friendUserId,
			AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("fuserId", friendUserId);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.delFriendUrl, params, callback);
	}

	/**
	 * 通讯录存在联系人
	 * 
	 * @param userId
	 * @param phones
	 * @param type
	 * @param callback
	 */
	public void checkPhoneContact(String userId, String phones, String type,
			AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("phoneNo", phones);
		params.put("type", type);
		// phones is sent as one string, so any list must already be joined by the caller.
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.friendConfirmUrl, params, callback);
	}

	public void addFriend(String userPhone, String type,
			AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", AsuApplication.getInstance().getUserId());
		// The phone is sent under key fuserId, the same key deleteFriend uses for a friend's user
		// id.
		params.put("fuserId", userPhone);
		params.put("type", type);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.addFriendUrl, params, callback);
	}

	public void getFriendList(String userId, AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		// This call also passes the tag "getFriends" to post, unlike the other calls here.
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.getUserFriendsUrl, params, "getFriends", callback);
	}

	/**
	 * 根据手机号获取联系人状态.
	 * 
	 * @param userId
	 *            用户ID
	 * @param phoneNos
	 *            联系人集合
	 * @param callback
	 */
	public void getFriendsByPhones(String userId, String phoneNos,
			AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		// Numbers go under key phones, whereas queryUserByPhone and checkPhoneContact use phoneNo.
		params.put("phones", phoneNos);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.getPhoneStatusUrl, params, callback);
	}

}
