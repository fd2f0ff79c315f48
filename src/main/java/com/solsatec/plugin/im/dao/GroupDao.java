/*
 * Persists Group rows through a DBManager bound to the Group class with Long keys. It offers bulk
 * delete, update, full query, and save or delete in single, list and varargs forms, and every
 * method hands its argument straight to that one manager.
 */
package com.solsatec.plugin.im.dao;

import android.content.Context;

import com.solsatec.controller.db.DBManager;
import com.solsatec.model.Group;

import java.util.List;

public class GroupDao {
	private Context appContext;
	private DBManager<Group, java.lang.Long> dbManager;

	public GroupDao(Context context) {
		// Only the application context is kept, so the DAO never holds an Activity alive.
		this.appContext = context.getApplicationContext();
		this.dbManager = new DBManager<>(this.appContext, Group.class);
	}

	public void deleteAll() {
		this.dbManager.deleteAll();
	}

	public void update(Group entity) {
		this.dbManager.update(entity);
	}

	public List<Group> queryAll() {
		return this.dbManager.queryAll();
	}

	public void delete(Group entity) {
		this.dbManager.delete(entity);
	}

	public void delete(List<Group> entities) {
		this.dbManager.delete(entities);
	}

	public void delete(Group... entities) {
		this.dbManager.delete(entities);
	}

	public void save(Group entity) {
		this.dbManager.save(entity);
	}

	public void save(List<Group> entities) {
		this.dbManager.save(entities);
	}

	public void save(Group... entities) {
		this.dbManager.save(entities);
	}
}
