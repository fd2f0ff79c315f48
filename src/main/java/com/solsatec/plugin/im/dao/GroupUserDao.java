/*
 * Stores and looks up GroupUser rows through a DBManager tied to GroupUser with Long keys. Unlike
 * the group DAO, it offers filtered queries but no full listing, update or bulk delete.
 */
package com.solsatec.plugin.im.dao;

import android.content.Context;

import com.solsatec.controller.db.DBManager;
import com.solsatec.model.GroupUser;

import java.util.List;

public class GroupUserDao {
	private Context appContext;
	private DBManager<GroupUser, java.lang.Long> dbManager;

	public GroupUserDao(Context context) {
		this.appContext = context.getApplicationContext();
		this.dbManager = new DBManager<>(this.appContext, GroupUser.class);
	}

	/**
	 * The clause and arguments reach the manager unchanged, so their syntax is whatever
	 * DBManager.query accepts.
	 */
	public List<GroupUser> query(String whereClause, String... whereArgs) {
		return this.dbManager.query(whereClause, whereArgs);
	}

	public void delete(GroupUser entity) {
		this.dbManager.delete(entity);
	}

	public void delete(List<GroupUser> entities) {
		this.dbManager.delete(entities);
	}

	public void delete(GroupUser... entities) {
		this.dbManager.delete(entities);
	}

	public void save(GroupUser entity) {
		this.dbManager.save(entity);
	}

	public void save(List<GroupUser> entities) {
		this.dbManager.save(entities);
	}

	public void save(GroupUser... entities) {
		this.dbManager.save(entities);
	}

}
