/*
 * A Chronometer that always passes VISIBLE to the superclass when window visibility changes, so
 * the base class treats it as shown and keeps counting while its window is hidden.
 */
package com.solsatec.plugin.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {

	public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyChronometer(Context context) {
		super(context);
	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(VISIBLE);
	}

}
