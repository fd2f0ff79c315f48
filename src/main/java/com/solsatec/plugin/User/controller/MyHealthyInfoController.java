/*
 * Edits the body profile. updateUserInfo sends sex, birth year, height and weight to the server,
 * and UpdateUserInfoCallBack writes the same strings to the local user table only after the server
 * accepts them. sendUserInfo pushes the user JSON built by PluginManager2 to the watch, and
 * SendUserInfoCallBack only logs the outcome.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.net.UserAction;
import com.solsatec.model.Suser;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.User.dao.SuserDbHelper;
import com.solsatec.util.RequestCallback;

public class MyHealthyInfoController {

    private Context context;
    private UserAction userAction;
    /**
     * Package-visible so UpdateUserInfoCallBack can write the accepted values through it.
     */
    SuserDbHelper userDao;
    private Suser user;


    public MyHealthyInfoController(Context context) {
        this.context = context;
        userAction = new UserAction(this.context);
        userDao = new SuserDbHelper(this.context);
        // Read once here. updateUserInfo never reassigns it, so getUser keeps returning the object
        // loaded at construction.
        user = userDao.getCurrentUser();
    }

    public Suser getUser() {
        return user;
    }

    /**
     * 请求服务器更新用户资料，成功后更新本地数据库
     */
    public void updateUserInfo(String sex, String birthYear, String height, String weight,
                                          final RequestCallback<String> callback) {
        userAction.update(AsuApplication.getInstance().getUserId(), sex, birthYear, height,
                weight, new UpdateUserInfoCallBack( MyHealthyInfoController.this,sex, birthYear, height,
                weight,callback));
    }

    public void sendUserInfo() {
        // Without isWatchConnected, nothing is sent and no result is reported.
        if (AsuApplication.getInstance().isWatchConnected) {
            String userInfo = PluginManager2.getInstance(context).getUserJson();
            PluginManager2.getInstance(context).sendUserInfo(userInfo,new SendUserInfoCallBack(MyHealthyInfoController.this));
        }
    }

}
