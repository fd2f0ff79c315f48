/*
 * Drives push-to-talk on the speech activity. A press configures the understander, stops any
 * playback and starts or stops a recognition session. A release stops listening and shows the
 * loading dialog only when ready has been set by an earlier result.
 */
package com.solsatec.plugin.speech.views;

import android.view.MotionEvent;
import android.view.View;

import com.solsatec.util.CommonUtil;

/**
 * 按住说话按钮touch事件。
 */
class PushToTalkTouchListener implements View.OnTouchListener {
	SpeechActivity activity;

	PushToTalkTouchListener(SpeechActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.configureUnderstander();
			// 如果正在播放，则释放音频
			if (activity.player.isPlaying()) {
				activity.player.stop();
			}
			// 以下代码用于获取听写结果
			if (activity.understander.isUnderstanding()) {
				activity.understander.stopUnderstanding();
			} else {
				int ret = activity.understander
						.startUnderstanding(new UnderstanderListener(this));
				if (ret != 0)
					CommonUtil.showToast("语义理解失败,错误码:" + ret);
			}
			break;

		case MotionEvent.ACTION_UP:
			activity.stopListening();
			if (activity.ready)
				activity.loadingDialog.show();
			break;
		}
		// Returning false leaves the touch event unconsumed, so the view's own handling still
		// runs.
		return false;
	}
}
