package com.solsatec.plugin.User.views;

import android.view.View;

class RepeatFocusListener implements View.OnFocusChangeListener {
    /**
     * 重复频率编辑框的监听事件（为了开启重复周期选择器）
     * 实现焦点监听，设定为聚焦的话，则开启scrollingPicker（重复设置选择器）
     */
    final AddPrivateClockActivity activity;

    RepeatFocusListener(AddPrivateClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // The divider changes on every focus change.
        AddPrivateClockActivity.setDividerHeight(activity.repeatEdit, focus ? activity.paddingLarge : activity.paddingSmall);
        // The showRepeatPicker chooser opens only when focus is gained.
        if (focus) {
            activity.showRepeatPicker();//开启重复设置选择器
        }
    }
}
