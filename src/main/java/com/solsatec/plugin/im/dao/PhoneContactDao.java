/*
 * Keeps PhoneContact rows through a DBManager for that class keyed by Long. It offers wipe-all,
 * full listing, and delete or save in single, list and varargs forms, with no update or filtered
 * query.
 */
package com.solsatec.plugin.im.dao;

import android.content.Context;

import com.solsatec.controller.db.DBManager;
import com.solsatec.model.PhoneContact;

import java.util.List;

public class PhoneContactDao {
	private Context appContext;
	private DBManager<PhoneContact, java.lang.Long> dbManager;

	public PhoneContactDao(Context context) {
		this.appContext = context.getApplicationContext();
		this.dbManager = new DBManager<>(this.appContext, PhoneContact.class);
	}
	
	/**
	 * Clears every PhoneContact row in one manager call; following it with save(List) replaces the
	 * table's contents.
	 */
	public void deleteAll(){
		this.dbManager.deleteAll();
	}

	public List<PhoneContact> queryAll() {
		return this.dbManager.queryAll();
	}

	public void delete(PhoneContact entity) {
		this.dbManager.delete(entity);
	}

	public void delete(List<PhoneContact> entities) {
		this.dbManager.delete(entities);
	}

	public void delete(PhoneContact... entities) {
		this.dbManager.delete(entities);
	}

	public void save(PhoneContact entity) {
		this.dbManager.save(entity);
	}

	public void save(List<PhoneContact> entities) {
		this.dbManager.save(entities);
	}

	public void save(PhoneContact... entities) {
		this.dbManager.save(entities);
	}
}
