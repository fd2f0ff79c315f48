/*
 * Reads the screen brightness for LightController and converts the device value to the 0–9 switch
 * scale before passing it to the caller; failures are logged and forwarded.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.plugin.cast.model.LightInfo;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class GetLightCallback extends RequestCallback {

    final RequestCallback callback;
    final LightController controller;
    GetLightCallback(LightController controller,RequestCallback callback){

        this.controller=controller;

        this.callback=callback;
    }


    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("LightController", "get light fail: errorNo=" + errorNo + " strMsg=" + strMsg);

        this.callback.onFailure(error, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object result) {
        LightInfo message= (LightInfo) result;
        handleSuccess(message);
    }
    public void handleSuccess(LightInfo data) {

        // 设备端值 转 开关端 0-9

        try {
            // Inverts the LightController.setLight mapping with integer division: a device value
            // of 30 gives (90 - 30) / 10 = 6, and 35 gives 55 / 10 = 5.
            data.setLight((9 *10 - data.getLight()) /10);
            this.callback.onSuccess(data);
        } catch (Exception e) {
            LogUtil.logError("LightController", "get light success json fail:" +e.getMessage());

            this.callback.onFailure(null, 1006, "");
        }
    }
}
