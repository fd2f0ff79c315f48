/*
 * Long-running, unbound service. In onCreate it starts hourly location updates through
 * LocationHelper and registers AsuReceiver for the login, clock and Wi-Fi state actions. In
 * onDestroy it stops location and unregisters the receiver.
 */
package com.solsatec.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.IBinder;

/**
 * APP常驻服务
 */
public class AsuService extends Service {
	/** 定位帮助类 */
	private LocationHelper locationHelper;
	/**
	 * The receiver is created once as a field, so the same reference is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new AsuReceiver(this);

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		/** 定位帮助类 */
		locationHelper = new LocationHelper(this);
		// 注册广播接收者
		IntentFilter filter = new IntentFilter();
		filter.addAction("COM.SOLSATEC.USER.LOGIN_ACTION");
		filter.addAction("COM.SOLSATEC.REMINDER.CLOCK_ACTION");
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); // 注册WIFI接收器
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		locationHelper.stop();
		unregisterReceiver(receiver);
	}
}
