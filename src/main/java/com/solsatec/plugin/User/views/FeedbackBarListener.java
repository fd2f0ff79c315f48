/*
 * Title-bar handler for the feedback screen: a left click finishes FeedbackActivity and a right
 * click does nothing.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class FeedbackBarListener implements TitleBarListener {
    /**
     * 反馈界面的上边导航栏的实现
     */
    final FeedbackActivity activity;

    FeedbackBarListener(FeedbackActivity activity) {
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
