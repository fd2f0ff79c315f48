/*
 * Manages Suser rows through a DBManager for that class keyed by Long. It adds a lookup of the
 * current user, whose id comes from the application singleton; the other methods delegate
 * unchanged.
 */
package com.solsatec.plugin.im.dao;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.db.DBManager;
import com.solsatec.model.Suser;

import java.util.List;

public class SuserDao {
	private Context appContext;
	private DBManager<Suser, java.lang.Long> dbManager;

	public SuserDao(Context context) {
		this.appContext = context.getApplicationContext();
		this.dbManager = new DBManager<>(this.appContext, Suser.class);
	}

	/**
	 * Passes a whole clause that begins with "where" and holds the id in double quotes, with no
	 * whereArgs; for user id 42 the clause is where id = "42". Returns null when the manager gives
	 * null or an empty list, otherwise the first match.
	 */
	public Suser findCurrentUser() {
		List<Suser> users = this.query("where id = \""
				+ AsuApplication.getInstance().getUserId() + "\"");
		return (users == null || users.size() == 0) ? null : users.get(0);
	}

	public List<Suser> query(String whereClause, String... whereArgs) {
		return this.dbManager.query(whereClause, whereArgs);
	}

	public void update(Suser entity) {
		this.dbManager.update(entity);
	}

	public List<Suser> queryAll() {
		return this.dbManager.queryAll();
	}

	public void delete(Suser entity) {
		this.dbManager.delete(entity);
	}

	public void delete(List<Suser> entities) {
		this.dbManager.delete(entities);
	}

	public void delete(Suser... entities) {
		this.dbManager.delete(entities);
	}

	public void save(Suser entity) {
		this.dbManager.save(entity);
	}

	public void save(List<Suser> entities) {
		this.dbManager.save(entities);
	}

	public void save(Suser... entities) {
		this.dbManager.save(entities);
	}

}
