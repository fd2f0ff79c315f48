/*
 * Handles the device's reply to a Bluetooth name change. The name read back from the JSON reply
 * goes to the caller and is then saved in BtDeviceStore using the controller's context. Failures
 * are logged and forwarded unchanged.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

class UpdateBtNameCallback extends RequestCallback {

    final RequestCallback callback;
    final WearSettingController controller;


    UpdateBtNameCallback(WearSettingController controller,RequestCallback callback){
        this.controller=controller;
        this.callback=callback;
    }

    public void handleSuccess(String data) {

        try {
            JSONObject jsonObj=new JSONObject(data);
            String name=jsonObj.getString("name");

            LogUtil.logInfo("WearSettingController", "name=" + name);

            // The caller is notified before the name is stored. An exception from saving, or from
            // the caller's onSuccess, lands in the catch and triggers onFailure with error 1006 as
            // well.
            this.callback.onSuccess(name);

            BtDeviceStore.getInstance(controller.context).saveDeviceName(name);
        } catch (Exception e) {
            LogUtil.logError("WearSettingController", "update bt name success json fail："+e.getMessage());

            this.callback.onFailure(null, 1006, "");
        }
    }


    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("WearSettingController", "update bt name error：errorNo=" + errorNo + " strMsg=" + strMsg);

        this.callback.onFailure(error, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object result) {
        String message= (String) result;
        handleSuccess(message);
    }
}
