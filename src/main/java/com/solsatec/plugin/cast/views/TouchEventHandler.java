/*
 * Handler on the touchpad thread that converts each queued MotionEvent to coordinates relative to
 * the touch area. It sends them, along with the area's size, through SendHelper.
 */
package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.solsatec.plugin.cast.watch.SendHelper;

/**
 * touchpad收发处理消息
 */
class TouchEventHandler extends Handler {

	final TouchEventThread thread;
	
	TouchEventHandler(TouchEventThread thread) {
		super();
		this.thread = thread;
	}
	
	@Override
	public void handleMessage(Message msg) {
		MotionEvent e = (MotionEvent) msg.obj;
		if (e != null) {
			float xSpan = e.getRawX();
	        float ySpan = e.getRawY();
	        //首次记录触摸区域的位置
	        if (thread.activity.downX == 0 && thread.activity.downY == 0) {
	        	int[] origin = new int[2];
	        	thread.activity.touchLayout.getLocationOnScreen(origin);
	        	// downX gets the top (origin[1]) and downY the left (origin[0]), so the
	        	// subtractions below pair them crosswise: with the area at left 40, top 300, a raw
	        	// touch at (100, 500) is sent as (60, 200).
	        	thread.activity.downX = origin[1];
	        	thread.activity.downY = origin[0];
	        }
	        xSpan -= thread.activity.downY;
	        ySpan -= thread.activity.downX;
	        
	        long downTime = e.getDownTime();
	        long eventTime = e.getEventTime();
	        int action = e.getAction();
	        int metaState = e.getMetaState();
	        if (e.getPointerCount() < 2) {
	        	SendHelper.getInstance(thread.activity).sendTouchPadData(thread.activity.buildTouchJson(9002, 
		        		thread.activity.touchLayout.getWidth(), thread.activity.touchLayout.getHeight(), 0, 
		        		downTime, eventTime, action, xSpan, ySpan, metaState), new TouchResponseCallback(this));
	        }
		}
		
	}
	
}
