/*
 * Forwards each click on the view it is attached to into the given activity's submit method,
 * keeping no other state.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

/**
 * 创建活动监听器
 */
class CreateActiveClickListener implements View.OnClickListener
{

    final CreateActiveActivity activity;
    CreateActiveClickListener(CreateActiveActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        activity.submit();
    }
}
