/*
 * Completes the profile update sent by PersonDataController.updateUserInfo. On a server success it
 * looks up the current user's local row and copies in the area, nickname and interests captured at
 * construction, plus the current time as update date. It saves the row and forwards the server
 * result. On failure it logs and forwards the error number and message with a null Throwable.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Suser;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import java.util.Date;
import java.util.List;

class PersonUpdateCallback extends AjaxCallBack<String> {

    final String area;
    final String nickName;
    final String interests;
    final RequestCallback callback;
    final PersonDataController controller;

    public void handleUpdateSuccess(String result) {
        LogUtil.logInfo("PersonDataController", (new StringBuilder()).append("updateNickName success:").append(result)
                .toString());
        StringBuilder builder = new StringBuilder();
        builder.append("where id=\"").append(AsuApplication.getInstance().getUserId()).append("\"");
        List<Suser> users = controller.suserDao.queryUsers(builder.toString(), new String[0]);
        // With no matching local row the update is skipped without a log, and the caller still
        // gets success.
        if (users != null && users.size() != 0) {
            Suser user = (Suser) users.get(0);
            user.setArea(area);
            user.setNikeName(nickName);
            // Sex is not touched here; of these callbacks only NickNameUpdateCallback writes it.
            user.setUpdateDate(new Date());
            user.setInterests(interests);
            controller.suserDao.updateUser(user);
        }
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        LogUtil.logError("PersonDataController", (new StringBuilder()).append("updateNickName error:errNo=")
                .append(errorNo).append(" errMsg=").append(errorMsg).toString());
        callback.onFailure(null, errorNo, errorMsg);
    }

    @Override
    public void onSuccess(String t) {
        handleUpdateSuccess((String) t);
    }

    PersonUpdateCallback(PersonDataController controller, String area, String nickName, String interests,
                         RequestCallback requestcallback) {
        super();
        this.controller = controller;
        this.area = area;
        this.nickName = nickName;
        this.interests = interests;
        callback = requestcallback;
    }
}
