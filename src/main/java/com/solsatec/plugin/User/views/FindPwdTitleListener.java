/*
 * Title-bar handler for the find-password screen. The left button closes the screen, and the right
 * button is ignored.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class FindPwdTitleListener implements TitleBarListener {

    final FindPwdActivity activity;

    FindPwdTitleListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        //do nothing
    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }

}
