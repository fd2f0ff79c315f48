/*
 * Drives login and the setup that follows it. login sends the credentials through UserAction;
 * LoginCallBack and then LoginUserInfoCallBack save the user and call back into
 * uploadLocalSportData and disconnectDevice, which is why context and userDao are package-visible.
 * uploadLocalSportData fetches hour data from the server and writes it into the local day and hour
 * tables through TodayStepCountCallBack.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.controller.http.net.UserAction;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.User.dao.SuserDbHelper;
import com.solsatec.plugin.User.dao.UserSportDayDbHelper;
import com.solsatec.plugin.User.dao.UserSportHourDbHelper;
import com.solsatec.plugin.User.sport.SportDataApi;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.util.RequestCallback;

public class LoginController {

    Context context;
    SuserDbHelper userDao;

    public LoginController(Context context) {
        this.context = context;
        userDao = new SuserDbHelper(this.context);
    }

    // 从服务器获取计步数据并保存到本地
    public void uploadLocalSportData() {
        UserSportDayDbHelper sportDayDao = new UserSportDayDbHelper(context);
        UserSportHourDbHelper sportHourDao = new UserSportHourDbHelper(context);
        // A last time of 0 means no stored hours, so dDay stays null and fetchUpHourData gets no
        // start time. Otherwise the long is sent as its decimal string, so 1500 becomes "1500".
        long lastTime  = sportHourDao.getLastSportHourTime();
        String dDay = null;
        if (lastTime != 0) {
            dDay = lastTime + "";
        }
        SportDataApi api = new SportDataApi(context);
        // The same two DAO instances go to the callback, which writes each returned day and its
        // hours.
        api.fetchUpHourData(dDay, new TodayStepCountCallBack(LoginController.this,sportDayDao,sportHourDao));
    }

    public void login(String phone, String password,
                      final RequestCallback<String> requestCallback) {
        UserAction userAction = new UserAction(context);
        // The result arrives through LoginCallBack, which parses the user and hands it to
        // loginIm. requestCallback is called only at the end of that chain.
        userAction.login(phone, password,new LoginCallBack(LoginController.this,requestCallback));
    }

    /**
     * Unchecking removes the stored phone entirely rather than storing an empty value.
     */
    public void rememberPhone(boolean isRemember, String phone) {
        if (isRemember) {
            PreferenceUtil.getInstance(context).putString("PHONE_REMEMBER",
                    phone);
        } else {
            PreferenceUtil.getInstance(context).remove("PHONE_REMEMBER");
        }
    }

    public void disconnectDevice() {
        PluginManager2.getInstance(context).disconnectCast();

    }

}
