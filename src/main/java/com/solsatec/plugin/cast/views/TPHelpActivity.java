/*
 * Touchpad help screen that closes on the back button or on a horizontal swipe longer than 300
 * pixels in either direction.
 */
package com.solsatec.plugin.cast.views;

import android.os.Bundle;
import android.view.MotionEvent;

import com.solsatec.R;
import com.solsatec.views.BaseActivity;

public class TPHelpActivity extends BaseActivity {
	private float downX;
	private float upX;

	final void back() {
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		back();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tp_help);
		initTitleBar(true, getResources().getString(R.string.tp_title), 0, null, new TPHelpBackListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				break;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				// Example: down at 100 and up at 450 gives 350, which closes the screen; a move of
				// exactly 300 does not.
				if (upX - downX > 300) {
					back();
				} else if (upX - downX < -300) {
					back();
				}
				break;
			}
			default: {
				break;
			}
		}
		return super.onTouchEvent(event);
	}

}
