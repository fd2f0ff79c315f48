/*
 * Callback for reading the current volume. On success it moves the slider to the returned value,
 * on failure it toasts an error, and either way it closes the loading dialog if that dialog is
 * still showing.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

/**
 * 获取音量回调
 */
class SoundVolumeCallback extends RequestCallback {

	final SoundActivity activity;
	
	SoundVolumeCallback(SoundActivity activity) {
		this.activity = activity;
	}
	
	public void setVolume(Integer volume) {
        // The result has to be a non-null Integer, because both the cast in onSuccess and
        // intValue() here depend on it.
        activity.volumeSlider.setValue(volume.intValue(), true);
        if (activity.loadingDialog.isShowing()) {
        	activity.loadingDialog.dismiss();
        }
	}

    @Override
    public void onFailure(Throwable error, int errorCode, String errInfo) {
        if (activity.loadingDialog.isShowing()) {
        	activity.loadingDialog.dismiss();
        }
        CommonUtil.showToast(activity.context.getString(R.string.sound_fragment_getting_error));
    }

	@Override
	public void onSuccess(Object arg0) {
		setVolume((Integer)arg0);
	}
	
}
