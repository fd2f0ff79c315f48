package com.solsatec.plugin.User.views;

import com.solsatec.plugin.PluginManager2;
import com.solsatec.util.RequestCallback;

class LogoutCallback extends RequestCallback {

    final MySettingActivity activity;

    LogoutCallback(MySettingActivity activity){
        this.activity = activity;
    }

    public void handleLogoutSuccess(String str){

        // disconnectCast is called here, before the UI task is posted. Result must be a String for
        // the cast.
        PluginManager2.getInstance(activity).disconnectCast();

        activity.runOnUiThread(new LogoutSuccessTask(this));
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Failure only shows a toast. The settings screen stays open.
        activity.runOnUiThread(new LogoutFailureTask(this));
    }

    @Override
    public void onSuccess(Object d) {
        handleLogoutSuccess((String)d);
    }
}
