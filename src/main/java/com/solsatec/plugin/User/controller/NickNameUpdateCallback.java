/*
 * Finishes the nickname and sex update that PersonDataController.updateNickNameAndSex sends to the
 * server. On success it finds the current user's row in the local user table, writes the same sex
 * and nickname with the current time as update date, then forwards the server result. On failure
 * it logs and forwards the error number and message with a null Throwable. The local row changes
 * only after the server reports success.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Suser;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import java.util.Date;
import java.util.List;

class NickNameUpdateCallback extends AjaxCallBack<String> {

    final String sex;
    final String nickName;
    final RequestCallback callback;
    final PersonDataController controller;

    public void handleUpdateSuccess(String result) {
        LogUtil.logInfo("NickNameAndSexController", (new StringBuilder()).append("updateNickName success:")
                .append(result).toString());
        StringBuilder builder = new StringBuilder();
        // The user id goes between double quotes in a where clause. If no row matches, the local
        // update is skipped, but the caller still gets success.
        builder.append("where id=\"").append(AsuApplication.getInstance().getUserId()).append("\"");
        List<Suser> users = controller.suserDao.queryUsers(builder.toString(), new String[0]);
        if (users != null && users.size() != 0) {
            Suser user = (Suser) users.get(0);
            user.setSex(sex);
            user.setNikeName(nickName);
            user.setUpdateDate(new Date());
            controller.suserDao.updateUser(user);
        }
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        LogUtil.logError("NickNameAndSexController", (new StringBuilder()).append("updateNickName error:errNo=")
                .append(errorNo).append(" errMsg=").append(errorMsg).toString());
        callback.onFailure(null, errorNo, errorMsg);
    }

    @Override
    public void onSuccess(String t) {
        handleUpdateSuccess((String) t);
    }

    NickNameUpdateCallback(PersonDataController profileManager, String sex, String nickName, RequestCallback requestcallback) {
        super();
        controller = profileManager;
        this.sex = sex;
        this.nickName = nickName;
        callback = requestcallback;
    }
}
