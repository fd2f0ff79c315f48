/*
 * Base activity for the casting screens that keeps one broadcast receiver registered for the four
 * Bluetooth connection actions from onCreate until onDestroy. Subclasses keep this registration
 * only if they call super in both lifecycle methods.
 */
package com.solsatec.plugin.cast.views;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Base Activity for 投屏功能, 监听蓝牙连接状态广播.
 */
public abstract class BluetoothBaseActivity extends android.support.v7.app.AppCompatActivity {
	
	/**
	 * Built at construction with a reference to this activity, so the same receiver instance is
	 * registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver connectionReceiver = new CastBaseReceiver(BluetoothBaseActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//registRecevier
		IntentFilter myIntentFilter = new IntentFilter(); 
		myIntentFilter.addAction("BT_CONNECT"); 
		myIntentFilter.addAction("BT_CONNECTING");
		myIntentFilter.addAction("BT_DISCONNECT");
		myIntentFilter.addAction("BT_CONNECT_FAIL");
        this.registerReceiver(connectionReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(connectionReceiver);
	}

}
