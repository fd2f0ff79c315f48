/*
 * Wraps the app's account and feedback calls: verification codes, registration, password reset,
 * login, profile and body-data updates, avatar and error-log uploads, friend lists and feedback.
 * Each method fills an AjaxParams with its arguments and posts it to a fixed endpoint through the
 * shared HttpManager client, passing the caller's callback straight through. Unlike the other
 * actions, the constructor keeps the Context it is given rather than its application context. The
 * three update overloads share USER_UPDATE and differ only in which fields they send.
 */
package com.solsatec.controller.http.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class UserAction {

    private static final String TAG = "UserAction";
    //登录
    private static final String USER_LOGIN = "https://api.example/service/app/user/login";
    /**
     * These endpoint fields are public and non-final, so other code can reassign them. The login
     * and friend URLs are private constants.
     */
    public static String USER_SEND_VCODE = "https://api.example/service/app/user/sendVcode";
    public static String USER_FORGETPWD = "https://api.example/service/app/user/forgetpwd";
    public static String USER_REGISTER = "https://api.example/service/app/user/register";
    public static String USER_UPDATE_HEADER = "https://api.example/service/app/user/updateHeaer";
    public static String USER_UPDATE = "https://api.example/service/app/user/update";

    public static String ERROR_LOG_ADD = "https://api.example/service/app/log/addErrorLogFile";
    public static String OPINION_ADD = "https://api.example/service/app/opinion/saveOpinion";


    //好友
    private static final String FRIEND_GET_USER_FRIENDS = "https://api.example/service/app/friend/getUserFriends";


    private Context mContext;

    public UserAction(Context context) {
        // Keeps the given Context as-is, and every request hands it to HttpManager.getInstance.
        this.mContext = context;
    }

    /**
     * 取验证码
     *
     * @param phoneNo
     * @param type
     * @param callBack
     */
    public void getVerifyCode(String phoneNo, String type, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("phoneNo", phoneNo);
        params.put("type", type);
        HttpManager.getInstance(mContext).getHttp().post(USER_SEND_VCODE, params, callBack);
    }

    public void forgetpwd(String phoneNo, String passwd, String vcode, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("phoneNo", phoneNo);
        // Password reset sends the password under "pwd", while register and login use "passwd".
        params.put("pwd", passwd);
        params.put("vcode", vcode);

        HttpManager.getInstance(mContext).getHttp().post(USER_FORGETPWD, params, callBack);
    }

    public void register(String phoneNo, String passwd, String vcode, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("phoneNo", phoneNo);
        params.put("passwd", passwd);
        params.put("vcode", vcode);

        HttpManager.getInstance(mContext).getHttp().post(USER_REGISTER, params, callBack);
    }

    /**
     * 上传意见反馈
     *
     * @param vcode
     * @param content
     * @param callBack
     */
    public void addOpinion(String vcode, String content, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        // The user id is not a parameter here; it is read from the AsuApplication singleton each
        // time the method runs.
        params.put("userId", AsuApplication.getInstance().getUserId());
        params.put("content", content);
        // The vcode argument is sent under the key "links".
        params.put("links", vcode);

        HttpManager.getInstance(mContext).getHttp().post(OPINION_ADD, params, callBack);
    }

    /**
     * 用户登录
     *
     * @param phoneNo
     * @param passwd
     * @param callBack
     */
    public void login(String phoneNo, String passwd, AjaxCallBack<String> callBack) {

        AjaxParams params = new AjaxParams();
        params.put("phoneNo", phoneNo);
        params.put("passwd", passwd);

        HttpManager.getInstance(mContext).getHttp()
                .post(USER_LOGIN, params, callBack);
    }

    public void getFriends(String userId, AjaxCallBack<String> callback) {

        AjaxParams params = new AjaxParams();
        params.put("userId", userId);

        HttpManager.getInstance(mContext).getHttp()
                .post(FRIEND_GET_USER_FRIENDS, params, callback);
    }

    /**
     * 更新个人信息
     *
     * @param userId
     * @param nikeName
     * @param sex
     * @param callBack
     */
    public void update(String userId, String nikeName, String sex, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("userId", userId);
        // The name key is spelled "nikeName", and the second update overload uses the same key.
        params.put("nikeName", nikeName);
        params.put("sex", sex);

        HttpManager.getInstance(mContext).getHttp().post(USER_UPDATE, params, callBack);
    }

    /**
     * 上传头像
     */
    public void uploadUserHeader(String userId, String imgUrl, String fileString, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("userId", userId);
        params.put("headerImg", imgUrl);
        File file;
        // If attaching the file throws FileNotFoundException, the error is only logged. The
        // request still goes out, with userId and headerImg but no file part.
        try {
            file = new File(fileString);
            params.put("file", file);
        } catch (FileNotFoundException e) {
            LogUtil.logError(TAG, "uploadUserHeader file error:" + e.getMessage());
        }

        HttpManager.getInstance(mContext).getHttp()
                .post(USER_UPDATE_HEADER, params, callBack);
    }

    /**
     * 日志上传至服务器
     *
     * @param userId
     * @param url
     * @param type
     * @param callBack
     */
    public void addErrorLog(String userId, String url, String type, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("userId", userId);
        // Combines device model and OS release with an underscore: model "X" on release "12" gives
        // "X_12".
        params.put("model", Build.MODEL + "_" + Build.VERSION.RELEASE);
        File file;
        try {
            file = new File(url);
            // A missing log file ends the method silently. No request is sent and the callback is
            // never invoked.
            if (!file.exists()) {
                return;
            }
            params.put("file", file);
        } catch (FileNotFoundException e) {
            LogUtil.logError(TAG, "上传错误日志失败！" + e.getMessage());
        }
        // type is added whether or not attaching the file succeeded.
        params.put("type", type);

        HttpManager.getInstance(mContext).getHttp()
                .post(ERROR_LOG_ADD, params, callBack);
    }

    public void update(String userId, String nickName, String imgUrl,
                       String interestStr, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("userId", userId);
        params.put("nikeName", nickName);
        // The imgUrl argument is sent under the key "area".
        params.put("area", imgUrl);
        params.put("interests", interestStr);

        HttpManager.getInstance(mContext).getHttp().post(USER_UPDATE, params, callBack);

    }

    /**
     * 更新体征数据
     *
     * @param userId
     * @param sex
     * @param age
     * @param height
     * @param weight
     * @param callBack
     */
    public void update(String userId, String sex, String age, String height, String weight, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("userId", userId);
        // sex is added only when it is non-null and non-empty. userId, birthYear, height and
        // weight are always put.
        if (!TextUtils.isEmpty(sex))
            params.put("sex", sex);

        // The age argument is sent under the key "birthYear".
        params.put("birthYear", age);
        params.put("height", height);
        params.put("weight", weight);

        HttpManager.getInstance(mContext).getHttp()
                .post(USER_UPDATE, params, callBack);
    }
}
