/*
 * Fragment form of the touchpad screen: it inflates the touch layout once, binds a background
 * touch listener and starts a touch thread. It sends JSON messages through SendHelper on resume
 * (action 9000) and on pause (action 9001), both with a fixed 1080 by 1625 size, and onDestroy
 * quits the looper behind handler.
 */
package com.solsatec.plugin.cast.views;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.SendHelper;

public class TPFragment extends Fragment {
	private View rootView;

	/**
	 * Not assigned in this class; onDestroy skips the quit while it is null.
	 */
	Handler handler;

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
		// Same fixed-key builder as in TPActivity; all values are numeric, so plain concatenation
		// yields valid JSON.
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
	
	private void initViews() {
		touchLayout = (LinearLayout)rootView.findViewById(R.id.ll_touch_home);
	}

	private void bindTouchListener() {
		touchLayout.setOnTouchListener(new TPBackgroundTouchListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState) {

		// The view is kept across view re-creations, so the listener and thread are created only
		// once per fragment instance, and later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_tp_layout, container, false);
			initViews();
			bindTouchListener();
			new TPTouchThread(this).start();
		}
		return rootView;
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    // getActivity() supplies the context, which relies on the fragment still being attached
	    // during onPause.
	    SendHelper.getInstance(getActivity()).sendTouchPadData(buildTouchJson(9001, 1080, 1625, 0, 0,0,0, 0, 0,0),
			new TPFragmentSuccessHandler(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SendHelper.getInstance(getActivity()).sendTouchPadData(buildTouchJson(9000, 1080, 1625, 0, 0,0,0, 0, 0, 0),
				new TPFragmentStatusHandler(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the TPTouchThread, whose looper runs until it is quit.
		if (handler != null) {
			handler.getLooper().quit();
		}
	}

}
