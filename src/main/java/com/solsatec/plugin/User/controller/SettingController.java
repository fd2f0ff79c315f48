/*
 * Stores the voice and vibration switches in preferences under APP_VOICE and APP_VIBRATION, and
 * logs the user out of the plugin's IM session.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.plugin.PluginManager2;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.util.RequestCallback;

public class SettingController {
    private Context context;

    public SettingController(Context context) {
        super();
        this.context = context;
    }

    public void loginOut(RequestCallback<String> callback) {
        // The saved PHONE_PWD entry is removed before the logout request, so it is gone even if
        // logout fails.
        PreferenceUtil.getInstance(context).remove("PHONE_PWD");
        PluginManager2.getInstance(context).logoutIm(new LogoutCallback(this, callback));
    }

    public void setVoiceEnabled(boolean enabled) {
        PreferenceUtil.getInstance(context).putBoolean("APP_VOICE", enabled);
    }

    public void setVibrationEnabled(boolean enabled) {
        PreferenceUtil.getInstance(context).putBoolean("APP_VIBRATION", enabled);
    }
}
