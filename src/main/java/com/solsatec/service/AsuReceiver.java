/*
 * Broadcast receiver owned by AsuService. The login action opens LoginActivity, and the clock
 * action opens StartRemindActivity with the alarm title only when no watch is connected. For a
 * logged-in user, a Wi-Fi state change is handled: a disconnect is logged, and a connect logs the
 * network name and uploads wear logs through WearLogUpload.
 */
package com.solsatec.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.net.WearLogUpload;
import com.solsatec.plugin.User.views.LoginActivity;
import com.solsatec.plugin.User.views.StartRemindActivity;
import com.solsatec.util.LogUtil;

class AsuReceiver extends BroadcastReceiver {
	AsuService service;

	AsuReceiver(AsuService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
		case "COM.SOLSATEC.USER.LOGIN_ACTION":
			Intent loginIntent = new Intent(context, LoginActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
			// rather than an activity.
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(loginIntent);
			break;

		case "COM.SOLSATEC.REMINDER.CLOCK_ACTION":// 收到闹钟
			// With a watch connected, the clock broadcast is ignored and no reminder screen opens.
			if (!AsuApplication.isWatchConnected) {
				String title = intent.getStringExtra("title");
				Intent clockIntent = new Intent(context,
						StartRemindActivity.class);
				clockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				clockIntent.putExtra("title", title);
				context.startActivity(clockIntent);
			}
			break;

		case WifiManager.NETWORK_STATE_CHANGED_ACTION:
			if (AsuApplication.getInstance().isLoggedIn()) {
				// 获取联网状态的NetworkInfo对象
				NetworkInfo info = (NetworkInfo) intent
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				// Only DISCONNECTED and CONNECTED are handled; intermediate states such as
				// CONNECTING do nothing.
				if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
					LogUtil.logInfo("AsuService", "WIFI disconnected");
				} else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
					WifiManager wifiManager = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					String name = wifiInfo.getSSID();
					LogUtil.logInfo("AsuService", "WIFI connected:" + name);
					// The upload runs on every CONNECTED broadcast, so repeated connect broadcasts
					// start repeated uploads.
					new WearLogUpload(service).saveWearLog2Server();
				}
			}
			break;
		}
	}
}
