package com.solsatec.plugin.cast.views;

import com.rey.material.widget.Slider;
import com.rey.material.widget.Slider.OnPositionChangeListener;

/**
 * 音量滑动
 */
class SoundSliderListener implements OnPositionChangeListener {

	final SoundActivity activity;
	
	SoundSliderListener(SoundActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Volume is applied only through the other callback, for moves made by the user.
	 */
	@Override
	public void onPositionChanged(Slider slider, boolean fromUser, float oldPosition, float newPosition, int oldValue, int newValue) {
		if (fromUser) onUserMoved(slider);
	}

	public void onUserMoved(Slider slider) {
		activity.applyVolume();
	}
	
}
