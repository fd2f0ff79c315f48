/*
 * Finishes login after loginIm succeeds. It saves the session through AsuApplication, replaces the
 * local user table with this user, records whether the health profile is complete, starts the
 * server sport fetch, disconnects the watch and stores the step and calorie targets, and only then
 * returns the phone number to the original caller. A loginIm failure goes straight to that caller.
 */
package com.solsatec.plugin.User.controller;

import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.model.Suser;
import com.solsatec.util.LogUtil;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.util.RateCalculator;
import com.solsatec.util.RequestCallback;

class LoginUserInfoCallBack extends RequestCallback<String> {

    final Suser user;
    final LoginCallBack loginCallBack;

    LoginUserInfoCallBack(LoginCallBack loginCallBack,Suser user) {
        this.loginCallBack = loginCallBack;
        this.user = user;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);
    }

    public void handleSuccess(String s) {
        // 保存当前用户userId、token等
        AsuApplication.getInstance().saveUser(user.getId(),
                user.getPhone(), user.getToken(), user.getUserHeader());
        // 清空本地数据库
        loginCallBack.controller.userDao.clearAll();
        // 保存用户信息到本地数据库
        loginCallBack.controller.userDao.saveOrUpdateUser(user);
        // 保存登录密码
        if (!TextUtils.isEmpty(user.getNikeName())) {
            // PHONE_PWD is written only when the user has a non-empty nickname. Otherwise any
            // earlier stored value is left in place.
            PreferenceUtil.getInstance(loginCallBack.controller.context).putString("PHONE_PWD", user.getPassword());
        }
        // 性别、生日、身高、体重 必须都要填
        int birthYearInt = 0;
        // Null body values become 0, so the completeness check below treats missing and zero
        // alike.
        int heightInt = 0;
        int weightInt = 0;
        if (user.getBirthYear() != null) {
            birthYearInt = user.getBirthYear();
        }
        if (user.getHeight() != null) {
            heightInt = user.getHeight();
        }
        if (user.getWeight() != null) {
            weightInt = user.getWeight();
        }
        // HEALTHY_FULL is true only if sex is non-empty and birth year, height and weight are all
        // non-zero. For example, height 170 with weight 0 stores false.
        if (TextUtils.isEmpty(user.getSex()) || birthYearInt == 0
                || heightInt == 0 || weightInt == 0) {
            PreferenceUtil.getInstance(loginCallBack.controller.context).putBoolean("HEALTHY_FULL", false);
            LogUtil.logDebug("LoginController", "healthy data is not full");
        } else {
            PreferenceUtil.getInstance(loginCallBack.controller.context).putBoolean("HEALTHY_FULL", true);
            LogUtil.logDebug("LoginController", "healthy data is full");
        }
        // 从服务器同步步数信息
        loginCallBack.controller.uploadLocalSportData();
        // 断开与设备的连接
        loginCallBack.controller.disconnectDevice();
        // 保存步数目标到本地
        if (user.getTargetNum() != null) {
            PreferenceUtil.getInstance(loginCallBack.controller.context).putInt("HEALTHY_TARGET_STEP", user.getTargetNum());
            // Only sex "1" counts as male here, so null or any other value uses the non-male
            // formula.
            boolean isMale = false;
            if ("1".equals(user.getSex())) {
                isMale = true;
            }
            // 计算目标卡路里数
            int targetCalories = RateCalculator.computeRounded(user.getTargetNum(), weightInt, heightInt, isMale);
            // Missing weight or height are still passed as 0. For example, target 10000 with no
            // stored weight is computed with weight 0.
            PreferenceUtil.getInstance(loginCallBack.controller.context).putInt("HEALTHY_TARGET_CALORIES", targetCalories);
        }
        // 返回手机号
        loginCallBack.callback.onSuccess(user.getPhone());
    }

    @Override
    public void onFailure(Throwable t, int code, String msg) {
        // The caller hears of the failure before it is logged. No session or user data has been
        // saved on this path.
        loginCallBack.callback.onFailure(t, code, msg);
        LogUtil.logError("LoginController", "huan xin login error:errNo=" + code + " errMsg=" + msg);
    }
}
