package com.solsatec.plugin.User.views;

import android.view.View;

class RemindDateFocusListener implements View.OnFocusChangeListener {
    /**
     * 每个输入框的聚焦监听
     * 设置下划线加粗和启动选择器
     */
    final AddPrivateClockActivity activity;

    RemindDateFocusListener(AddPrivateClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // The divider changes on both gain and loss of focus.
        AddPrivateClockActivity.setDividerHeight(activity.dateEdit, focus ? activity.paddingLarge : activity.paddingSmall);
        // The picker opens only when focus is gained, not when it is lost.
        if (focus) {
            activity.showRemindDate(view);//开启日期选择器：当日期编辑框聚焦的时候
        }
    }

}
