package com.solsatec.plugin.User.views;

import android.view.View;

class RemindTimeFocusListener implements View.OnFocusChangeListener {
    /**
     * 每个输入框的聚焦监听
     * 设置下划线加粗和启动选择器
     */
    final AddPrivateClockActivity activity;

    RemindTimeFocusListener(AddPrivateClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // The divider changes on both gain and loss of focus.
        AddPrivateClockActivity.setDividerHeight(activity.timeEdit, focus ? activity.paddingLarge : activity.paddingSmall);
        // The picker opens only when focus is gained.
        if (focus) {
            activity.showRemindTime(view);//开启时间选择器
        }
    }
}
