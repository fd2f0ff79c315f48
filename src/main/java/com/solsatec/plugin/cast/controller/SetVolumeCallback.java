/*
 * Handles the reply to a volume change from VolumeController; failures are logged and forwarded
 * with their details.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SetVolumeCallback extends RequestCallback {

    final RequestCallback callback;
    final VolumeController controller;

    SetVolumeCallback(VolumeController controller,RequestCallback callback){
        this.controller=controller;

        this.callback=callback;
    }

    public void handleSuccess(String data) {

        // The reply text is ignored and the caller gets null, so success carries no confirmed
        // volume value.
        this.callback.onSuccess(null);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("SoundController", "set volume fail: errorNo=" + errorNo + " strMsg=" + strMsg);

        this.callback.onFailure(error, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object result) {

        String message= (String) result;
        handleSuccess(message);
    }
}
