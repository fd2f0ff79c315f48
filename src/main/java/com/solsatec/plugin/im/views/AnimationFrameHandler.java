/*
 * Picks an animation frame from each message's what value and shows it in ChatActivity's
 * animationView.
 */
package com.solsatec.plugin.im.views;

import android.os.Handler;
import android.os.Message;

class AnimationFrameHandler extends Handler {
	private final ChatActivity activity;

	AnimationFrameHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Each frame step takes four units of what: a what of 8 gives index 1, and values below 4
		// are clamped to frame 0.
		int index = msg.what / 4 - 1;
		if (index < 0) {
			index = 0;
		}
		activity.animationView.setImageDrawable(activity.getAnimationFrames()[index]);
	}
}
