package com.solsatec.plugin.cast.views;

import com.rey.material.widget.Slider;
import com.rey.material.widget.aj;

/**
 * 音量滑动
 */
class SoundSliderListener implements aj {

	final SoundActivity activity;
	
	SoundSliderListener(SoundActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Position changes are ignored here. Volume is applied only through the other callback.
	 */
	@Override
	public void a(Slider slider, boolean fromUser, float oldPosition, float newPosition, int oldValue, int newValue) {
	}

	@Override
	public void a(Slider slider) {
		activity.applyVolume();
	}
	
}
