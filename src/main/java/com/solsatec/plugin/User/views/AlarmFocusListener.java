/*
 * Ties the focus state of the advance-reminder field to its divider thickness and to the picker
 * that sets its value.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class AlarmFocusListener implements View.OnFocusChangeListener {
    /**
     * 设置提前提醒计数的编辑框的监听事件（就是启动设置提前提醒时间的设置界面）
     * 实现聚焦监听，如果 聚焦就应该弹出scrollingPicker的选择器
     */
    final AddPrivateClockActivity activity;

    AlarmFocusListener(AddPrivateClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // The divider is set on both gain and loss of focus, so it never stays thick after focus
        // leaves.
        AddPrivateClockActivity.setDividerHeight(activity.advanceEdit, focus ? activity.paddingLarge : activity.paddingSmall);
        if (focus) {
            // The picker opens only on gaining focus; losing focus just restores the thin divider.
            activity.showBeforePicker();//弹出选择器
        }
    }
}
