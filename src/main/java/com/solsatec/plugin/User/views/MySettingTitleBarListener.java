/*
 * Title bar actions for the settings screen: the left button finishes the activity, and the right
 * button has no action.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class MySettingTitleBarListener implements TitleBarListener{

    final MySettingActivity activity;

    MySettingTitleBarListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }
}
