/*
 * Holds the chat server endpoint URLs, each built by appending a fixed path to one base address,
 * plus the default friend-invitation text and default avatar URL. All of these are static fields
 * that other code reads.
 */
package com.solsatec.plugin.im.utils;

public class ApiConfig {
	/**
	 * Must stay declared above every URL field: static initializers run in textual order, so each
	 * URL is concatenated once at class load from whatever baseUrl holds then.
	 */
	private static String baseUrl = "http://server.example/api/app";

	/**
	 * These non-final URL fields can be reassigned from anywhere, unlike the group URLs below,
	 * which are final.
	 */
	public static String getUserByPhoneUrl = baseUrl + "/user/getUserByPhone";
	public static String addFriendUrl = baseUrl + "/friend/addFriend";
	public static String friendConfirmUrl = baseUrl + "/friend/friendConfirm";
	public static String updateNickNameUrl = baseUrl + "/friend/updateNikeName";
	public static String delFriendUrl = baseUrl + "/friend/delFriend";

	public static String getUserFriendsUrl = baseUrl + "/friend/getUserFriends";

	public static String getPhoneStatusUrl = baseUrl + "/user/getPhoneStatus";

	// 获取群组成员列表
	public static final String getGroupMemberUrl = baseUrl + "/group/getMenber";
	// 修改群组名称
	public static final String updateGroupNameUrl = baseUrl + "/group/updateName";
	// 退出群组
	public static final String quitGroupUrl = baseUrl + "/group/quit";
	// 解散群组
	public static final String resolvingGroupUrl = baseUrl + "/group/resolvingGroup";
	// 添加群组成员
	public static final String addGroupUserUrl = baseUrl + "/group/addGroupUser";
	// 修改用户的群名称
	public static final String updateUserGroupNameUrl = baseUrl
			+ "/group/updateUserGroupName";
	// 删除群成员
	public static final String delGroupUserUrl = baseUrl + "/group/delGroupUser";
	// 获取用户群
	public static final String getUserGroupsUrl = baseUrl + "/group/getUserGroups";

	// 根据群编号获取群信息
	public static final String getGroupByNoUrl = baseUrl + "/group/getGroupByNo";

	// 新增群组
	public static final String addGroupUrl = baseUrl + "/group/add";
	// 群搜索
	public static final String screenGroupUrl = baseUrl + "/group/screen";
	
	public static String inviteFriendMessage = "亲，加个好友呗！";

	public static String defaultAvatarUrl = "http://server.example/static/mimages/uploads/user/user_default.png";
}
