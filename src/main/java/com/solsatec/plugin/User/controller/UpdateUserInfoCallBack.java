/*
 * Finishes MyHealthyInfoController.updateUserInfo. On server success it writes the submitted sex,
 * birth day, height and weight strings to the local user table through the controller's userDao,
 * then passes the response to the caller. On failure the local table is left unchanged and the
 * server's code and message are passed on with a null Throwable.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class UpdateUserInfoCallBack extends AjaxCallBack<String> {

    final String sex;
    /**
     * Holds the value the controller passed as birthYear.
     */
    final String birthDay ;
    final String height ;
    final String weight ;
    final RequestCallback callback;
    final MyHealthyInfoController controller;

    UpdateUserInfoCallBack(MyHealthyInfoController controller,String sex, String birthDay, String height, String weight,RequestCallback
            callback) {
        this.controller = controller;
        this.sex = sex;
        this.birthDay = birthDay;
        this.height = height;
        this.weight = weight;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);
    }

    public void handleSuccess(String s) {
        LogUtil.logInfo("MyHealthyInfoController",
                "upload sex、birthDay、height、weight success:" + s);
        // 更新本地数据库
        controller.userDao.updateBodyInfo(sex, birthDay, height,
                weight);
        callback.onSuccess(s);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtil.logError("MyHealthyInfoController",
                "upload sex、birthDay、height、weight error:errNo=" + code + " errMsg=" + msg);
        callback.onFailure(null, code, msg);
    }
}
