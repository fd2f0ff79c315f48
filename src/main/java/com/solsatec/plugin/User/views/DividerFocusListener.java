/*
 * Switches titleEdit's divider between paddingLarge and paddingSmall as focus comes and goes;
 * unlike the date, time, repeat and advance listeners, it opens no picker.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class DividerFocusListener implements View.OnFocusChangeListener {
    /**
     * 输入框下划线的聚焦监听
     * 当编辑框聚焦的时候，会加粗下划线；失去焦点的时候，恢复原来高度
     */
    final AddPrivateClockActivity activity;

    DividerFocusListener(AddPrivateClockActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFocusChange(View view, boolean focus) {
        //如果聚焦，将下划线高度修改为paddingLarge；否则，修改为 paddingSmall
        AddPrivateClockActivity.setDividerHeight(activity.titleEdit, focus ? activity.paddingLarge : activity.paddingSmall);
    }
}
