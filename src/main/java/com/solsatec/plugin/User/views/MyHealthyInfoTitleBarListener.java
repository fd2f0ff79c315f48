/*
 * Title bar actions for the health info screen: the left button finishes it without saving, and
 * the right button does nothing.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class MyHealthyInfoTitleBarListener implements TitleBarListener{

    final MyHealthyInfoActivity activity;

    MyHealthyInfoTitleBarListener(MyHealthyInfoActivity activity) {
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
