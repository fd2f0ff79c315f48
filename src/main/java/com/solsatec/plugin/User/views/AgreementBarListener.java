/*
 * Handles the title-bar events of the agreement screen: a left click finishes the
 * AgreementActivity and a right click is ignored.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class AgreementBarListener implements TitleBarListener {
    /**
     * 这个是 使用声明的导航栏的监听
     * 实现了监听的接口，监听只是对于回退留意
     */
    final AgreementActivity activity;

    AgreementBarListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();//点击了回退，关闭界面
    }
}
