/*
 * Touch worker thread that, only when the fragment is enabled, prepares a looper, binds a
 * TPTouchHandler to it and loops until that looper quits.
 */
package com.solsatec.plugin.cast.views;

import android.os.Looper;

/**
 * 触摸线程
 */
class TPTouchThread extends Thread {

	final TPFragment fragment;
	
	TPTouchThread(TPFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		super.run();
		if (fragment.enabled) {
			Looper.prepare();
			fragment.handler = new TPTouchHandler(this);
			Looper.loop();
			
		}
	}
	
}
