/*
 * Completes the avatar upload started by PersonDataController.uploadUserHeader. The server reply
 * is parsed as a Suser, its header is written to the local user table, and then its id, phone,
 * token and header are saved in AsuApplication.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Suser;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class PersonUploadCallback extends AjaxCallBack<String> {

    final RequestCallback callback;
    final PersonDataController controller;

    public void handleUploadSuccess(String result) {
        LogUtil.logInfo("PersonDataController", (new StringBuilder()).append("uploadUserHeader success:").append(result)
                .toString());
        // The order is the reverse of NickNameUploadCallback, so here a failing local update skips
        // saveUser. Every exception is only logged, and callback still receives true.
        try {
            Suser suser = (Suser) JsonUtil.parseObject(result, Suser.class);
            controller.suserDao.updateUserHeader(suser.getUserHeader());
            AsuApplication.getInstance().saveUser(suser.getId(), suser.getPhone(), suser.getToken(),
                    suser.getUserHeader());
        } catch (Exception e) {
            LogUtil.logError("PersonDataController", (new StringBuilder()).append("uploadUserHeader success json format fail:")
                    .append(e.getMessage()).toString());
        }
        callback.onSuccess(Boolean.valueOf(true));
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        LogUtil.logError("PersonDataController", (new StringBuilder()).append("uploadUserHeader error:errNo=")
                .append(errorNo).append(" errMsg=").append(errorMsg).toString());
        // A server failure reaches the caller with a null Throwable.
        callback.onFailure(null, errorNo, errorMsg);
    }

    @Override
    public void onSuccess(String t) {
        handleUploadSuccess((String) t);
    }

    PersonUploadCallback(PersonDataController controller, RequestCallback requestcallback) {
        super();
        this.controller = controller;
        callback = requestcallback;
    }
}
