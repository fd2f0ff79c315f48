/*
 * Parses the device's software version reply into a SoftWareUpdateInfo for WearSettingController
 * callers; transport failures are logged and forwarded with their original details.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.plugin.cast.watch.model.SoftWareUpdateInfo;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

class GetSoftwareVersionCallback extends RequestCallback {

    final RequestCallback callback;
    final WearSettingController controller;
    GetSoftwareVersionCallback(WearSettingController controller,RequestCallback callback){
        this.controller=controller;

        this.callback=callback;
    }




    public void handleSuccess(String data) {

        try {
            // The reply must be a JSON object with version, isUpdate and content. getString and
            // getInt throw if a key is missing or cannot be read as the needed type, and the catch
            // then reports error 1006 with a null throwable.
            JSONObject jsonObj=new JSONObject(data);
            SoftWareUpdateInfo info = new SoftWareUpdateInfo();
            String version=jsonObj.getString("version");
            info.setVersion(version);
            int isUpdate=jsonObj.getInt("isUpdate");
            info.setIsUpdate(isUpdate);
            String content=jsonObj.getString("content");
            info.setContent(content);

            // This call sits inside the try, so an exception thrown by the caller's onSuccess also
            // leads to onFailure(1006).
            this.callback.onSuccess(info);

            LogUtil.logInfo("WearSettingController", "version=" + version + " isUpdate=" + isUpdate + " content=" + content);
        } catch (Exception e) {
            LogUtil.logError("WearSettingController", "get wear soft version success json fail："+e.getMessage());

            this.callback.onFailure(null, 1006, "");
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("WearSettingController", "get wear soft version error：errorNo=" + errorNo + "  errMsg=" + strMsg);

        this.callback.onFailure(error, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object result) {
        String message= (String) result;
        handleSuccess(message);
    }
}
