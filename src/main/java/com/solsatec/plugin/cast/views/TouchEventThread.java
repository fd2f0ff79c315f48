/*
 * Touchpad worker thread. When the activity is enabled, it runs a looper with a TouchEventHandler;
 * otherwise it stops the existing handler's looper, using quitSafely on API 18 and above.
 */
package com.solsatec.plugin.cast.views;

import android.os.Build;
import android.os.Looper;

/**
 * touchpad处理线程
 */
class TouchEventThread extends Thread {

	final TPActivity activity;
	
	TouchEventThread(TPActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		if (activity.enabled) {
			Looper.prepare();	
			activity.handler = new TouchEventHandler(this);
			Looper.loop();

		} else {
			try {
				if (Build.VERSION.SDK_INT >= 18) {
		    		//4.3 或以上
		    		activity.handler.getLooper().quitSafely();
		    	} else {
		    		activity.handler.getLooper().quit();
		    	}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
