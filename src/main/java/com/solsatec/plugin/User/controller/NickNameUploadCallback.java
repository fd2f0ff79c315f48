/*
 * Handles the reply to a user-header upload made for a PersonDataController. It parses the server
 * JSON into a Suser, saves the id, phone, token and header in AsuApplication, then writes the
 * header to the local user table through the controller's suserDao.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Suser;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class NickNameUploadCallback extends AjaxCallBack<String> {

    final RequestCallback callback;
    final PersonDataController controller;

    public void handleUploadSuccess(String result) {
        LogUtil.logInfo("NickNameAndSexController", (new StringBuilder()).append("uploadUserHeader success:")
                .append(result).toString());
        // Any exception while parsing or saving is logged and swallowed. If saveUser throws, the
        // local header is not updated, yet the caller still receives true.
        try {
            Suser suser = (Suser) JsonUtil.parseObject(result, Suser.class);
            AsuApplication.getInstance().saveUser(suser.getId(), suser.getPhone(), suser.getToken(),
                    suser.getUserHeader());
            controller.suserDao.updateUserHeader(suser.getUserHeader());
        } catch (Exception e) {
            LogUtil.logError("NickNameAndSexController", (new StringBuilder()).append("uploadUserHeader success json format fail:")
                    .append(e.getMessage()).toString());
        }
        callback.onSuccess(Boolean.valueOf(true));
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        LogUtil.logError("NickNameAndSexController", (new StringBuilder()).append("uploadUserHeader error:errNo=")
                .append(errorNo).append(" errMsg=").append(errorMsg).toString());
        // Failures reach the caller with a null Throwable and the original error number.
        callback.onFailure(null, errorNo, errorMsg);
    }

    @Override
    public void onSuccess(String t) {
        handleUploadSuccess((String) t);
    }

    NickNameUploadCallback(PersonDataController profileManager, RequestCallback requestcallback) {
        super();
        controller = profileManager;
        callback = requestcallback;
    }
}
