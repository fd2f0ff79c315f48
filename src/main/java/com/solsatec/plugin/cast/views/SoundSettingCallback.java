/*
 * Callback for a volume-setting request. Success casts the result to Integer and shows a fixed
 * success toast, and failure shows a fixed error toast, both from the sound activity's string
 * resources.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

/**
 * 设置音量callback
 */
class SoundSettingCallback extends RequestCallback {

	final SoundActivity activity;
	
	SoundSettingCallback(SoundActivity activity) {
		this.activity = activity;
	}
	
	public void showSettingResult(Integer volume) {
        CommonUtil.showToast(activity.context.getString(R.string.sound_fragment_setting_success));
    }

	@Override
	public void onFailure(Throwable error, int errorCode, String errInfo) {
        CommonUtil.showToast(activity.context.getString(R.string.sound_fragment_setting_error));
    }

	@Override
	public void onSuccess(Object arg0) {
		// A non-Integer result throws ClassCastException here.
		showSettingResult((Integer)arg0);
	}
	
}
