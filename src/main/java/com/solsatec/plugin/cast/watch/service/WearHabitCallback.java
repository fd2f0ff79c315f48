/*
 * On success, stores the returned wear habit in the given Cast_Config and saves it through the
 * given ConfigDao. No failure handler is defined here, so what happens on failure is left to
 * RequestCallback.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.model.Cast_Config;
import com.solsatec.plugin.cast.db.ConfigDao;
import com.solsatec.util.RequestCallback;

class WearHabitCallback extends RequestCallback {
	ConfigDao callback;
	Cast_Config config;
	MessageService service;

	WearHabitCallback(MessageService service, Cast_Config config, ConfigDao configDao) {
		this.service = service;
		this.config = config;
		this.callback = configDao;
	}

	/**
	 * Changes the shared config object in place before saving, so other holders of the same object
	 * see the new value.
	 */
	public void saveWearHabit(Integer wearHabit) {
		this.config.setWearHabit(wearHabit);
		this.callback.saveOrUpdate(this.config);
	}

	@Override
	public void onSuccess(Object result) {
		this.saveWearHabit((Integer) result);
	}
}
