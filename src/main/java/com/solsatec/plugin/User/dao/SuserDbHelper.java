/*
 * Keeps local Suser rows and finds the signed-in user's row by comparing the id column with the
 * user id held by the application instance. getCurrentUser, updateBodyInfo and updateUserHeader
 * each build the same quoted where clause and use only the first match. The two update methods
 * change fields on that row and write it back through updateUser. When no row matches,
 * getCurrentUser returns null and the update methods do nothing. The other methods pass entities
 * straight to the manager.
 */
package com.solsatec.plugin.User.dao;

import android.content.Context;
import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.controller.db.DBManager;
import com.solsatec.model.Suser;
import com.solsatec.util.LogUtil;

import java.util.List;

public class SuserDbHelper {

	private DBManager<Suser, Long> dbManager;
	private Context context;

	public SuserDbHelper(Context context) {
		// Only the application context is kept, and it is handed to the manager.
		this.context = context.getApplicationContext();
		dbManager = new DBManager<Suser, Long>(this.context, Suser.class);
	}

	//优先返回当前用户的FnikeName，其次NikeName，都没有则返回默认名
	public String getDisplayName(String defaultName) {
		// Example: FnikeName "" and NikeName "abc" give "abc"; both empty, or no current user,
		// give defaultName.
		String name = defaultName;
		Suser currentUser = getCurrentUser();
		if (currentUser != null) {
			if (!TextUtils.isEmpty(currentUser.getFnikeName())) {
				name = currentUser.getFnikeName();
			} else {
				if (!TextUtils.isEmpty(currentUser.getNikeName())) {
					name = currentUser.getNikeName();
				}
			}
		}
		return name;
	}

	public List<Suser> queryUsers(String conditions, String... params) {
		return dbManager.query(conditions, params);
	}

	public void clearAll() {
		dbManager.deleteAll();
	}

	public void saveOrUpdateUser(Suser user) {
		dbManager.saveOrUpdate(user);
	}

	public void updateBodyInfo(String sex, String birthyear, String height,
			String weight) {

		try {
			// The user id is wrapped in double quotes, so the id column is compared with it as a
			// string literal.
			String where = "where id = " + "\""
					+ AsuApplication.getInstance().getUserId() + "\"";
			List<Suser> list = queryUsers(where);
			if (list == null || list.size() == 0) {
				return;
			}
			Suser user = list.get(0);
			user.setSex(sex);
			// Integer.valueOf throws on null or non-numeric text; the catch then logs it, and
			// because updateUser runs last nothing is written, even though sex may already be set
			// on the in-memory object.
			user.setBirthYear(Integer.valueOf(birthyear));
			user.setHeight(Integer.valueOf(height));
			user.setWeight(Integer.valueOf(weight));
			updateUser(user);
		} catch (Exception e) {
			LogUtil.logError("SuserDBHelper",
					"update sqlite fail:" + e.getMessage());
		}

	}

	public Suser getCurrentUser() {
		String where = "where id = " + "\""
				+ AsuApplication.getInstance().getUserId() + "\"";
		List<Suser> list = queryUsers(where);
		if (list == null || list.size() == 0) {
			return null;
		}
		// Only the first match is used; further rows with the same id are ignored.
		return list.get(0);
	}

	public void updateUser(Suser user) {
		dbManager.update(user);
	}
	
	public void updateUserHeader(String filepath) {
		String where = "where id = " + "\""
				+ AsuApplication.getInstance().getUserId() + "\"";
		List<Suser> list = queryUsers(where);
		if (list == null || list.size() == 0) {
			return;
		}
		Suser user = list.get(0);
		// The path is stored as given; with no current user row the method returns before this
		// line and nothing is stored.
		user.setUserHeader(filepath);
		updateUser(user);
	}

	public void save(Suser user) {
		dbManager.save(user);
	}

	public void delete(Suser user) {
		dbManager.delete(user);
	}

	public void save(Suser... users) {
		dbManager.save(users);
	}

	public void save(List<Suser> user) {
		dbManager.save(user);
	}

	public void delete(Suser... users) {
		dbManager.delete(users);
	}

	public void delete(List<Suser> user) {
		dbManager.delete(user);
	}

}
