package com.solsatec.plugin.cast.views;

import android.view.View;

import com.rey.material.widget.Switch;
import com.solsatec.util.PreferenceUtil;

/**
 * Class providing function <code>onCheckedChanged</code> to deal with the click event
 * of the switch button in {@link NoticeActivity}.
 */
class NoticeSwitchListener implements Switch.OnCheckedChangeListener {

    final NoticeActivity noticeActivity;

    /**
     * Construct a {@link NoticeSwitchListener} with target
     * {@link NoticeActivity}.
     *
     * @param activity The target {@link NoticeActivity}
     */
    NoticeSwitchListener(NoticeActivity activity) {
        noticeActivity = activity;
    }

    /**
     * The other-app list is enabled and visible only while the switch is on. The state is stored
     * under THIRD_NOTICE so it outlasts this screen, and that key must match wherever it is read.
     */
    @Override
    public void onCheckedChanged(Switch view, boolean state) {
        if (state) {
            noticeActivity.otherAppNoticeList.setEnabled(true);
            noticeActivity.otherAppNoticeList.setVisibility(View.VISIBLE);
        } else {
            noticeActivity.otherAppNoticeList.setEnabled(false);
            noticeActivity.otherAppNoticeList.setVisibility(View.GONE);
        }
        PreferenceUtil.getInstance(noticeActivity.context).putBoolean("THIRD_NOTICE", state);
    }
}
