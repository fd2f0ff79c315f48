/*
 * Keeps an in-memory map from phone number to Suser, loaded from SuserDao on demand, and derives
 * display names and index letters for contacts. getInstance builds one shared object bound to the
 * application context. getContactMap rebuilds the map whenever its soft reference has been cleared
 * or the map is empty, and the name lookups read through it. The save, update and delete methods
 * write straight to SuserDao and leave the in-memory map untouched, so a read sees a change only
 * once the map is rebuilt.
 */
package com.solsatec.plugin.im.repository;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.util.HanziToPinyin;
import com.solsatec.AsuApplication;
import com.solsatec.model.PhoneContact;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.dao.PhoneContactDao;
import com.solsatec.plugin.im.dao.SuserDao;
import com.solsatec.plugin.im.utils.ChatPathUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class ContactCache {

	/**
	 * volatile so the double-checked locking in getInstance hands other threads a fully
	 * constructed object.
	 */
	private static volatile ContactCache instance;
	private Context context;
	/**
	 * The garbage collector may clear this under memory pressure; getContactMap treats a cleared
	 * or empty map as the cue to reload.
	 */
	private SoftReference<HashMap<String, Suser>> contactCache;
	/**
	 * Serialises rebuilds in getContactMap; callers that find a filled map never take it.
	 */
	private Object lock = new Object();

	private ContactCache(Context context) {
		this.context = context;
		this.contactCache = new SoftReference<HashMap<String, Suser>>(
				new HashMap<String, Suser>());
	}

	public static ContactCache getInstance(Context context) {
		if (instance == null) {
			synchronized (ContactCache.class) {
				if (instance == null) {
					// Stores the application context rather than the caller's, so an Activity
					// passed in is not kept alive by the shared object.
					instance = new ContactCache(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	// 根据Suser对象获取名字
	public String getDisplayName(Suser user) {
		// Picks the first non-empty of getFnikeName and getNikeName, otherwise the masked form of
		// the user's phone.
		String name = !TextUtils.isEmpty(user.getFnikeName()) ? user
				.getFnikeName() : (!TextUtils.isEmpty(user.getNikeName()) ? user
				.getNikeName() : (!TextUtils.isEmpty(user.getPhone()) ? ChatPathUtils
				.maskPhone(user.getPhone()) : ChatPathUtils
				.maskPhone(user.getPhone())));
		return name;
	}

	/**
	 * @param phone
	 */
	public String getDisplayNameByPhone(String phone) {

		// A null or empty phone returns null; a phone missing from the map still yields its masked
		// form, so unknown numbers get a name.
		if (!TextUtils.isEmpty(phone)) {
			Suser user = null;
			if (getContactMap() != null) {
				user = getContactMap().get(phone);
			}
			if (user != null) {
				// Same order as getDisplayName, but falls back to masking the looked-up phone when
				// the cached user has no phone of its own.
				return !TextUtils.isEmpty(user.getFnikeName()) ? user
						.getFnikeName() : (!TextUtils.isEmpty(user
						.getNikeName()) ? user.getNikeName() : (!TextUtils
						.isEmpty(user.getPhone()) ? ChatPathUtils
						.maskPhone(user.getPhone()) : ChatPathUtils
						.maskPhone(phone)));
			} else {

				return ChatPathUtils.maskPhone(phone);
			}
		}
		return null;
	}

	/**
	 * Unlike getDisplayNameByPhone, a non-empty defaultName wins over the masked phone for numbers
	 * not in the map, and phone is looked up without an emptiness check.
	 */
	public String resolveName(String phone, String defaultName) {

		Suser user = null;
		String name = null;
		if (getContactMap() != null) {
			user = getContactMap().get(phone);
		}
		if (user == null) {
			name = TextUtils.isEmpty(defaultName) ? ChatPathUtils
					.maskPhone(phone) : defaultName;
		} else {
			if (!TextUtils.isEmpty(user.getFnikeName())) {
				name = user.getFnikeName();
			} else if (!TextUtils.isEmpty(user.getNikeName())) {
				name = user.getNikeName();
			} else if (!TextUtils.isEmpty(user.getPhone())) {
				name = ChatPathUtils.maskPhone(user.getPhone());
			} else {
				name = ChatPathUtils.maskPhone(phone);
			}
		}
		return name;
	}

	public HashMap<String, Suser> getContactMap() {

		// 如果内存中为空，则从数据库中读出缓存
		HashMap<String, Suser> cachedMap = this.contactCache.get();
		// An empty map triggers a reload too, so with no stored contacts every call reads the
		// database.
		if (cachedMap == null || cachedMap.size() == 0) {
			// Two threads that both find the map empty rebuild it one after the other; the second
			// simply replaces the first one's map.
			synchronized (lock) {

				HashMap<String, Suser> contactMap = new HashMap<String, Suser>();
				SuserDao userDao = new SuserDao(this.context);
				List<Suser> contacts = userDao.queryAll();

				if (contacts != null) {
					// Rows whose phone equals the logged-in user name are skipped, so the user
					// never appears as their own contact.
					for (Suser g : contacts) {
						// 排除自己的好友关系
						if (!g.getPhone()
								.equals(AsuApplication.getInstance().getUserName())) {
							contactMap.put(g.getPhone(), g);
						}
					}
				}
				// The new map goes behind a fresh soft reference and is also returned directly, so
				// this call's result cannot be collected before the caller uses it.
				contactCache = new SoftReference<HashMap<String, Suser>>(
						contactMap);
				cachedMap = contactMap;
			}
		}
		return cachedMap;
	}

	// 保存联系人
	public void saveContacts(List<Suser> users) {
		if (users != null) {
			SuserDao userDao = new SuserDao(this.context);
			userDao.save(users);
		}
	}

	public List<PhoneContact> getPhoneContacts() {
		PhoneContactDao dao = new PhoneContactDao(this.context);
		return dao.queryAll();

	}

	public void saveContact(Suser contact) {
		SuserDao userDao = new SuserDao(this.context);
		userDao.save(contact);
	}

	public void deleteContacts(List<Suser> users) {
		SuserDao userDao = new SuserDao(this.context);
		userDao.delete(users);
	}

	public boolean containsContact(String phone) {
		HashMap<String, Suser> userMap = this.getContactMap();
		return userMap != null ? userMap.containsKey(phone) : false;
	}

	public Suser getCurrentUser() {
		SuserDao userDao = new SuserDao(this.context);
		 return userDao.findCurrentUser();
	}

	public Suser getContact(String phone) {

		// Returns null for numbers not in the map, including the logged-in user's own number,
		// which is filtered out during load.
		Suser u = this.getContactMap().get(phone);
		return u;
	}

	public void updateContact(Suser user) {
		SuserDao userDao = new SuserDao(this.context);
		userDao.update(user);
	}

	/**
	 * 清除内存中的联系人缓存
	 */
	public void reset() {
		// Clearing the static instance makes the next getInstance build a new object whose map
		// loads from the database.
		this.contactCache = null;
		this.instance = null;
	}

	public void deleteContact(Suser user) {
		SuserDao userDao = new SuserDao(this.context);
		userDao.delete(user);
	}

	/**
	 * Sets the header letter used to group contacts, based on the first character of the friend
	 * nickname, nickname or phone, in that order.
	 */
	public void updateHeaderLetter(Suser contact) {
		String username = contact.getPhone();
		String headerName = null;
		if (!TextUtils.isEmpty(contact.getFnikeName())) {
			headerName = contact.getFnikeName();
		} else if (!TextUtils.isEmpty(contact.getNikeName())) {
			headerName = contact.getNikeName();
		} else {
			headerName = contact.getPhone();
		}
		// The two fixed list entries get an empty header so they sit outside any letter group.
		if (username.equals("item_new_friends")
				|| username.equals("item_groups")) {
			contact.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			contact.setHeader("#");
		} else {
			// Takes the pinyin of the first character and keeps its first letter in upper case,
			// e.g. a target of "zhang" gives "Z".
			contact.setHeader(HanziToPinyin.getInstance()
					.get((headerName.substring(0, 1))).get(0).target
					.substring(0, 1).toUpperCase());
			// Compares the lower-case form with a to z, so a first letter outside that range is
			// filed under "#".
			char header = contact.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				contact.setHeader("#");
			}
		}
	}

}
