/*
 * Full-screen touchpad screen: a layout receives touches through a listener object, and a worker
 * thread starts when the activity is created. onResume and onPause each send a numeric JSON
 * message through SendHelper, with action types 9000 and 9001. The help screen opens automatically
 * on first use, tracked by a stored preference.
 */
package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.views.wedgets.TopBar;

public class TPActivity extends BluetoothBaseActivity {
	/**
	 * Not assigned in this class; onDestroy quits its looper, so it must be set before then for
	 * the quit to take effect.
	 */
	Handler handler;
	private Thread workerThread;

	final String buildTouchJson(int actionType,
			int sourceWidth,
			int sourceHeight,
			int screenOrientation,
			long downTime,
			long eventTime,
			int eventAction,
			float eventX,
			float eventY,
			int metaState) {
		// Builds the JSON by concatenation in a fixed key order; every value is numeric, so
		// nothing needs escaping. Example: buildTouchJson(9000, 1080, 1625, 0, 0, 0, 0, 0, 0, 0)
		// gives
		// {"actionType":9000,"sourceWidth":1080,"sourceHeight":1625,"screenOrientation":0,"downTime":0,"eventTime":0,"eventAction":0,"eventX":0.0,"eventY":0.0,"metaState":0};
		// the floats print with a decimal point.
		StringBuffer buff = new StringBuffer("{" +
				"\"actionType\":" + actionType +"," +
				"\"sourceWidth\":" + sourceWidth +"," +
				"\"sourceHeight\":" + sourceHeight +"," +
				"\"screenOrientation\":" + screenOrientation);
				buff = buff.append(",\"downTime\":" + downTime)
				.append(",\"eventTime\":" + eventTime)
				.append(",\"eventAction\":" + eventAction)
				.append(",\"eventX\":" + eventX)
				.append(",\"eventY\":" + eventY)
				.append(",\"metaState\":" + metaState + "}");
		String json = buff.toString();
		return json;
	}

	LinearLayout touchLayout;
	boolean enabled = true;
    float downX = 0;
    float downY = 0;

	private TopBar topBar;
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topBar);
		topBar.setTopBarListener(new TPTitleBarListener(this));
		touchLayout = (LinearLayout)findViewById(R.id.ll_touch_home);
	}

	final void openHelp() {
		Intent intent = new Intent(TPActivity.this, TPHelpActivity.class);
		startActivity(intent);
	}

	private void bindTouchListener() {
		touchLayout.setOnTouchListener(new TPTouchListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_tp_layout);
		initViews();
		bindTouchListener();
		workerThread = new TouchEventThread(this);
		workerThread.start();
		// 检查用户是否打开过帮助界面
		if (!PreferenceUtil.getInstance(TPActivity.this).getBoolean("TP_HELP_IS_SHOWN", false)){
			openHelp();
			// The flag is written after help opens, so later creations skip it for as long as the
			// preference persists.
			PreferenceUtil.getInstance(TPActivity.this).putBoolean("TP_HELP_IS_SHOWN", true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception from quitting is printed rather than thrown, so destruction carries on.
		try {
			if (workerThread.isAlive()) {
				handler.getLooper().quit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
	    super.onPause();
		// Measured size of the touch area, which reads as 0 if the layout has not been laid out
		// yet.
		int width = touchLayout.getWidth();
		int height = touchLayout.getHeight();
	    SendHelper.getInstance(TPActivity.this).sendTouchPadData(buildTouchJson(9001, width, height, 0, 0,0,0, 0, 0,0),
			new TPResponseCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Unlike onPause, the size here is a fixed 1080 by 1625 rather than the measured layout.
		SendHelper.getInstance(TPActivity.this).sendTouchPadData(buildTouchJson(9000, 1080, 1625, 0, 0,0,0, 0, 0,0),
				new TPSendCallback(this));
	}

}
