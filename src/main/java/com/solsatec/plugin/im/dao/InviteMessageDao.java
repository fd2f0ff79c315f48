/*
 * Persists InviteMessage rows by delegating to a DBManager bound to that class with Long keys:
 * filtered query, update, and delete or save of one entity, a list or many.
 */
package com.solsatec.plugin.im.dao;

import android.content.Context;

import com.solsatec.controller.db.DBManager;
import com.solsatec.model.InviteMessage;

import java.util.List;

public class InviteMessageDao {
	private Context appContext;
	private DBManager<InviteMessage, java.lang.Long> dbManager;

	public InviteMessageDao(Context context) {
		// The application context outlives any Activity passed in, so holding it here keeps no
		// screen alive.
		this.appContext = context.getApplicationContext();
		this.dbManager = new DBManager<>(this.appContext, InviteMessage.class);
	}

	public List<InviteMessage> query(String whereClause, String... whereArgs) {
		return this.dbManager.query(whereClause, whereArgs);
	}

	public void update(InviteMessage entity) {
		this.dbManager.update(entity);
	}

	public void delete(InviteMessage entity) {
		this.dbManager.delete(entity);
	}

	public void delete(List<InviteMessage> entities) {
		this.dbManager.delete(entities);
	}

	/**
	 * A call with exactly one entity resolves to delete(InviteMessage) rather than this varargs
	 * form.
	 */
	public void delete(InviteMessage... entities) {
		this.dbManager.delete(entities);
	}

	public void save(InviteMessage entity) {
		this.dbManager.save(entity);
	}

	public void save(List<InviteMessage> entities) {
		this.dbManager.save(entities);
	}

	public void save(InviteMessage... entities) {
		this.dbManager.save(entities);
	}

}
