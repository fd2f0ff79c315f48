/*
 * Wraps the group-chat server calls, plus one update of a friend's nickname. Each method fills
 * AjaxParams with its arguments and posts them through the shared HttpManager client to one
 * ApiConfig URL, then returns; the string reply is delivered to the caller's callback. Nothing
 * here parses replies or updates GroupCache, so callers must refresh local state themselves.
 * queryGroupByNo, renameGroup and createGroup read the sender's id from AsuApplication, and the
 * rest take it as an argument.
 */
package com.solsatec.plugin.im.repository;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.plugin.im.utils.ApiConfig;

public class GroupHttpApi {
	private Context context;

	public GroupHttpApi(Context context) {
		this.context = context;
	}

	/**
	 * 获得单个用户所有群列表
	 * 
	 * @param userId
	 * @param callback
	 */
	public void getGroups(String userId, AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		// Passes the tag "getGroups" as an extra argument, as FriendHttpApi.getFriendList does
		// with its own tag.
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.getUserGroupsUrl, params, "getGroups", callback);
	}

	/**
	 * 获得群详情
	 * 
	 * @param userId
	 * @param groupId
	 * @param callback
	 */
	public void getGroupDetail(String userId, String groupId,
			AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("groupId", groupId);
		// Posted to getGroupMemberUrl; the reply is handed to the callback unparsed.
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.getGroupMemberUrl, params, callback);
	}

	/**
	 * 修改好友昵称
	 * 
	 * @param userId
	 * @param friendPhone
	 * @param nikeName
	 * @param callback
	 */
	public void updateFriendNickname(String userId, String friendPhone,
			String nikeName, AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		// The friend's phone is sent under key fuserId, matching FriendHttpApi.addFriend.
		params.put("fuserId", friendPhone);
		params.put("nikeName", nikeName);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.updateNickNameUrl, params, callback);
	}

	// 搜索群聊-------------
	public void queryGroupByNo(String groupNo, AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", AsuApplication.getInstance().getUserId());
		params.put("groupNo", groupNo);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.getGroupByNoUrl, params, callback);
	}

	/**
	 * 修改群名
	 * 
	 * @param groupId
	 * @param groupName
	 * @param callback
	 */
	public void renameGroup(String groupId, String groupName,
			AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", AsuApplication.getInstance().getUserId());
		params.put("groupId", groupId);
		// The new name goes under key name, the same key that updateGroupMemberName and
		// createGroup use.
		params.put("name", groupName);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.updateGroupNameUrl, params, callback);
	}

	/**
	 * 更改群聊状态
	 * 
	 * @param userId
	 * @param groupId
	 * @param status
	 * @param callback
	 */
	public void updateGroupStatus(String userId, String groupId,
			String status, AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("groupId", groupId);
		// status is forwarded as it is; this class does not check its value.
		params.put("status", status);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.screenGroupUrl, params, callback);
	}

	/**
	 * 群退出
	 * 
	 * @param userId
	 * @param groupId
	 * @param callback
	 */
	public void exitGroup(String userId, String groupId,
			AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("groupId", groupId);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.quitGroupUrl, params, callback);
	}

	/**
	 * 添加群用户
	 * 
	 * @param userId
	 * @param groupId
	 * @param phone
	 * @param callback
	 */
	public void addGroupMemberByPhone(String userId, String groupId,
			String phone, AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("groupId", groupId);
		// Members are addressed by phone under key phone, the same key removeGroupMember uses.
		params.put("phone", phone);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.addGroupUserUrl, params, callback);
	}

	/**
	 * 群注销
	 * 
	 * @param userId
	 * @param groupId
	 * @param callback
	 */
	public void dismissGroup(String userId, String groupId,
			AjaxCallBack<String> callback) {
		// Takes the same parameters as exitGroup; only the URL, resolvingGroupUrl rather than
		// quitGroupUrl, tells the two requests apart.
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("groupId", groupId);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.resolvingGroupUrl, params, callback);
	}

	/**
	 * 更改用户群昵称
	 * 
	 * @param userId
	 * @param groupId
	 * @param groupUserName
	 * @param callback
	 */
	public void updateGroupMemberName(String userId, String groupId,
			String groupUserName, AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("groupId", groupId);
		params.put("name", groupUserName);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.updateUserGroupNameUrl, params, callback);
	}

	/**
	 * 删除群成员
	 * 
	 * @param userId
	 * @param groupId
	 * @param phone
	 * @param callback
	 */
	public void removeGroupMember(String userId, String groupId, String phone,
			AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("groupId", groupId);
		params.put("phone", phone);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.delGroupUserUrl, params, callback);
	}

	/**
	 * 创建群
	 * 
	 * @param groupName
	 * @param groupNo
	 * @param members
	 * @param callback
	 */
	public void createGroup(String groupName, String groupNo, String members,
			AjaxCallBack<String> callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", AsuApplication.getInstance().getUserId());
		params.put("name", groupName);
		// groupNo is supplied by the caller rather than generated here.
		params.put("groupNo", groupNo);
		// members must be a single string that the caller has already formatted; nothing here
		// builds it from a list.
		params.put("members", members);
		HttpManager.getInstance(context).getHttp()
				.post(ApiConfig.addGroupUrl, params, callback);
	}

}
