/*
 * Handler on the touch thread's looper that turns each queued MotionEvent copy into touchpad data.
 * It sends that data through SendHelper as one request per single-pointer event.
 */
package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.util.LogUtil;

/**
 * 触摸消息处理
 */
class TPTouchHandler extends Handler {

	final TPTouchThread thread;
	
	TPTouchHandler(TPTouchThread thread) {
		super();
		this.thread = thread;
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		MotionEvent e = (MotionEvent) msg.obj;
		// Messages without an event object are ignored.
		if (e != null) {
			float xSpan = e.getRawX();
	        float ySpan = e.getRawY();
	        long downTime = e.getDownTime();
	        long eventTime = e.getEventTime();
	        int action = e.getAction();
	        LogUtil.logInfo("zzzzz", "getX=" + e.getX() +  "-------getY=" + e.getY() + 
	        		"============getRawX=" + xSpan + "-------getRawY=" + ySpan);
	        
	        int metaState = e.getMetaState();
	        // Events with two or more pointers are dropped, so only single-finger input is sent.
	        if (e.getPointerCount() < 2) {
	        	// Raw screen coordinates are sent unchanged, together with the touch area's
	        	// current width and height.
	        	SendHelper.getInstance(thread.fragment.getActivity()).sendTouchPadData(thread.fragment.buildTouchJson(
	        			9002,
	        			thread.fragment.touchLayout.getWidth(), thread.fragment.touchLayout.getHeight(),
	        			0, downTime, eventTime, action, xSpan, ySpan, metaState), new TPTouchCallback(this));
	        }
		}
	}
      
}
