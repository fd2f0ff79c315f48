/*
 * Handles the device's reply to a wear-direction change and passes the direction value it reports
 * to the caller. Transport failures are logged and forwarded unchanged.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

class SetDirectionCallback extends RequestCallback {

    final RequestCallback callback;
    final WearSettingController controller;

    SetDirectionCallback(WearSettingController controller,RequestCallback callback){
        this.controller=controller;

        this.callback=callback;
    }

    public void handleSuccess(String data) {

        try {
            JSONObject jsonObj=new JSONObject(data);
            // The caller receives the direction read back from the reply, not the value that was
            // requested. A reply without an integer direction field goes to the catch and is
            // reported as error 1006 with a null throwable.
            int direction=jsonObj.getInt("direction");

            LogUtil.logInfo("WearSettingController", "direction=" + direction);

            this.callback.onSuccess(direction);

        } catch (Exception e) {
            LogUtil.logError("WearSettingController", "set wear direction success json fail："+e.getMessage());

            this.callback.onFailure(null, 1006, "");
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("WearSettingController", "set wear direction error：errorNo"+ errorNo + " strMsg=" + strMsg);

        this.callback.onFailure(error, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object result) {
        String message= (String) result;
        handleSuccess(message);
    }
}
