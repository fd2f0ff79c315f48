/*
 * Touch listener for the touchpad area that shows the pressed background on down and the normal
 * one on up. It forwards a copy of every event to the activity's handler thread.
 */
package com.solsatec.plugin.cast.views;

import android.view.MotionEvent;
import android.view.View;

import com.solsatec.R;

/**
 * touchpad事件监听器
 */
class TPTouchListener implements View.OnTouchListener {

	final TPActivity activity;
	
	TPTouchListener(TPActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			activity.touchLayout.setBackgroundResource(R.drawable.tp_background_normal);			
			break;
		case MotionEvent.ACTION_DOWN:
			activity.touchLayout.setBackgroundResource(R.drawable.tp_background_pressed);			
			break;
		default:
			break;
		}
		//发送处理消息
		activity.handler.obtainMessage(0, MotionEvent.obtain(event)).sendToTarget();
		return true;
	}
	
}
