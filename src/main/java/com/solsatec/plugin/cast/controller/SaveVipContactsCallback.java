/*
 * Receives the device's reply to the VIP contact upload sent through SendHelper and only logs it.
 * Neither success nor failure is passed on to the controller or the user interface.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SaveVipContactsCallback extends RequestCallback {

    final VipContactController controller;
    SaveVipContactsCallback(VipContactController controller){
        this.controller=controller;
    }

    public void handleSaveResponse(String data) {
        LogUtil.logInfo("VIPContactController", "save vip contacts success:" + data);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("VIPContactController", "save vip contacts fail: errorNo=" + errorNo + " strMsg=" + strMsg);
    }

    @Override
    public void onSuccess(Object result) {
        String message= (String) result;
        handleSaveResponse(message);
    }
}
