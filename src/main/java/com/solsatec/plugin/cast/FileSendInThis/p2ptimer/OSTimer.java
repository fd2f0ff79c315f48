/*
 * Runs a Timeout callback once after a delay by posting itself to an Android Handler. When no
 * handler is given, one is made on the calling thread's looper.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2ptimer;

import android.os.Handler;

public class OSTimer implements Runnable {

	private int mInterval;

	private Handler mHandler;

	private boolean isCycle = false;
	private boolean isCancel = false;

	private Timeout mTimeout;

	public OSTimer(Handler handler, Timeout task, int interval) {
		mTimeout = task;
		mInterval = interval;
		isCycle = false;
		if (handler != null)
			mHandler = handler;
		else
			mHandler = new Handler();
	}

	/**
	 * This only sets a flag that run checks, so a pending post still fires but then does nothing.
	 */
	public void cancel() {
		isCancel = true;
	}

	@Override
	public void run() {
		if (isCancel)
			return;
		if (mTimeout != null) {
			mTimeout.onTimeOut();
		}
		if (isCycle)
			start();
	}

	/**
	 * Each call posts another run after mInterval milliseconds, so calling it twice runs the
	 * callback twice.
	 */
	public void start() {
		if (mHandler != null)
			mHandler.postDelayed(this, mInterval);
	}
}
