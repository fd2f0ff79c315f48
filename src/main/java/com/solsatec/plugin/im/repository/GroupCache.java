/*
 * Keeps an in-memory map from group number to Group, loaded from GroupDao when absent, and passes
 * group and member persistence on to GroupDao and GroupUserDao. getInstance creates one shared
 * object on the application context. getGroupMap rebuilds the map only when its soft reference has
 * been cleared, so writes through saveGroup, addGroup, deleteGroup or clearGroups are not
 * reflected in it until then. Display names prefer a group's remarks over its name and fall back
 * to a string resource.
 */
package com.solsatec.plugin.im.repository;

import android.content.Context;
import android.text.TextUtils;

import com.solsatec.R;
import com.solsatec.model.Group;
import com.solsatec.model.GroupUser;
import com.solsatec.plugin.im.dao.GroupDao;
import com.solsatec.plugin.im.dao.GroupUserDao;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class GroupCache {

	private static volatile GroupCache instance;
	private Context context;
	private SoftReference<HashMap<String, Group>> groupCache;
	private Object lock = new Object();

	private GroupCache(Context context) {
		this.context = context.getApplicationContext();
		// Starts with a cleared reference so the first getGroupMap call loads from the database.
		this.groupCache = new SoftReference<HashMap<String, Group>>(null);
	}

	public static GroupCache getInstance(Context context) {
		if (instance == null) {
			synchronized (GroupCache.class) {
				if (instance == null) {
					instance = new GroupCache(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 根据groupNo获取群实体对象
	 * 
	 * @param groupNo
	 */
	public Group getGroupByNo(String groupNo) {
		return this.getGroupMap().get(groupNo);
	}

	public String getGroupDisplayName(Group group) {
		// Remarks win over the group name; if both are empty, the localised unknown-group string
		// is returned.
		String name = TextUtils.isEmpty(group.getRemarks()) ? group
				.getGroupName() : group.getRemarks();
		if (TextUtils.isEmpty(name)) {
			name = context.getString(R.string.group_name_unknow);
		}
		return name;
	}

	/**
	 * 查询群组信息
	 * 
	 * @return
	 */
	public HashMap<String, Group> getGroupMap() {
		HashMap<String, Group> groupMap = this.groupCache.get();
		// Unlike ContactCache, an empty but present map is kept, so a user with no groups does not
		// query again on each call.
		if (groupMap == null) {
			synchronized (lock) {
				groupMap = new HashMap<String, Group>();
				GroupDao groupDao = new GroupDao(this.context);
				List<Group> groups = groupDao.queryAll();
				if (groups != null) {
					for (Group g : groups) {
						// Keyed by getGroupNo; if two rows share a number, only the last one read
						// is kept.
						groupMap.put(g.getGroupNo(), g);
					}
				}
				groupCache = new SoftReference<HashMap<String, Group>>(groupMap);
			}
		}
		return groupMap;
	}

	/**
	 * 删除群成员
	 * 
	 * @param u
	 */
	public void deleteGroupUser(GroupUser u) {
		GroupUserDao groupUserDao = new GroupUserDao(this.context);
		groupUserDao.delete(u);
	}

	public void deleteGroupUsers(List<GroupUser> users) {
		// Null or empty lists return without creating the DAO.
		if (users != null && users.size() > 0) {
			GroupUserDao groupUserDao = new GroupUserDao(this.context);
			groupUserDao.delete(users);
		}
	}

	/**
	 * Looks in the map keyed by group number, so groupId must hold that number; a miss gives the
	 * unknown-group string, while a found group with empty remarks returns its name as it is.
	 */
	public String getGroupName(String groupId) {
		Group group = null;
		if (getGroupMap() != null) {
			group = getGroupMap().get(groupId);
		}
		if (group != null) {
			return TextUtils.isEmpty(group.getRemarks()) ? group.getGroupName()
					: group.getRemarks();
		} else {
			return this.context.getString(R.string.group_name_unknow);
		}
	}

	public void clearGroups() {

		GroupDao groupDao = new GroupDao(this.context);
		groupDao.deleteAll();
	}

	public void addGroup(Group g) {

		GroupDao groupDao = new GroupDao(this.context);
		// Stores the group through GroupDao.update rather than save.
		groupDao.update(g);
	}

	/**
	 * 保存群成员
	 * 
	 * @param users
	 */
	public void saveGroupUsers(List<GroupUser> users) {

		GroupUserDao groupUserDao = new GroupUserDao(this.context);
		groupUserDao.save(users);
	}

	/**
	 * 根据groupId获取群成员
	 * 
	 * @param groupId
	 * @return
	 */
	public List<GroupUser> getGroupUsers(String groupId) {

		GroupUserDao groupUserDao = new GroupUserDao(this.context);
		// 转义双引号，避免拼接的查询条件被改写
		List<GroupUser> users = groupUserDao.query("where groupId = \""
				+ String.valueOf(groupId).replace("\"", "\"\"") + "\"");
		return users;
	}

	public void reset() {
		// Clears the map reference and the shared instance; the next getInstance starts a fresh
		// object.
		this.groupCache = null;
		this.instance = null;
	}

	public void deleteGroup(Group g) {

		GroupDao groupDao = new GroupDao(this.context);
		groupDao.delete(g);
	}

	/**
	 * 存储群信息
	 * 
	 * @param groups
	 */
	public void saveGroups(List<Group> groups) {

		if (groups != null) {
			GroupDao groupDao = new GroupDao(this.context);
			groupDao.save(groups);
		}
	}

	/**
	 * 添加群
	 * 
	 * @param group
	 */
	public void saveGroup(Group group) {

		GroupDao groupDao = new GroupDao(this.context);
		groupDao.save(group);
	}

}
