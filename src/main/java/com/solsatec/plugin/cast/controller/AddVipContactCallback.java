/*
 * Receives the result of uploading the selected VIP contacts to the remote service and only logs
 * it. Success casts the result to a String and logs a fixed message, and failure logs the error
 * number and message; neither reports back to the controller.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;

class AddVipContactCallback extends AjaxCallBack {
    final VipContactController controller;
    AddVipContactCallback(VipContactController controller){
        this.controller=controller;
    }

    public void handleAddResponse(String data) {
        LogUtil.logInfo("VIPContactController", "addVipContact success");
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        LogUtil.logError("VIPContactController", "addVipContact error:errNo=" + errorNo + " errMsg=" + strMsg);
    }

    @Override
    public void onSuccess(Object result) {
        String message= (String) result;
        handleAddResponse(message);
    }
}
