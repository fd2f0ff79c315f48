/*
 * Handles the reply to a brightness change made through LightController.setLight, logging it and
 * passing the result object on as received. Unlike GetLightCallback, it does no conversion back to
 * the 0–9 scale. Failures are logged and forwarded.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.plugin.cast.model.LightInfo;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SetLightCallback extends RequestCallback {

    final RequestCallback callback;
    final LightController controller;


    SetLightCallback(LightController controller,RequestCallback callback){
        this.controller=controller;
        this.callback=callback;
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("LightController", "set light fail: errorNo=" + errorNo + " strMsg=" + strMsg);

        this.callback.onFailure(error, errorNo, strMsg);

    }

    @Override
    public void onSuccess(Object result) {
        LightInfo message= (LightInfo) result;
        handleSuccess(message);
    }
    public void handleSuccess(LightInfo data) {

        LogUtil.logInfo("LightController", "set light success:" + data.toString());

        this.callback.onSuccess(data);

    }
}
