/*
 * Maps the 1 to 100 animator value set up by VoicePlayer onto the progress view and the elapsed
 * seconds.
 */
package com.solsatec.plugin.im.adapter;

import android.animation.ValueAnimator;

/**
 * Updates the voice progress view and the elapsed seconds while playing
 */
class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
final VoicePlayer player;
	final  int duration;
	
	ProgressAnimatorListener(VoicePlayer player, int duration)
	{
		this.player = player;
		this.duration = duration;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		Float value = (Float) animation.getAnimatedValue();
		player.progressView.setProgress(value.doubleValue());

		// value is a Float, so the division is in floating point; value 50 with an 8 second
		// message shows 4, and the int cast rounds down.
		int currentProcess = (int) ((value / 100) * duration);
		player.durationText.setText("" + (currentProcess));
	}
}
