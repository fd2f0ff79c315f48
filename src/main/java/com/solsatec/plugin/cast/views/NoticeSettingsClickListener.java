package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Class providing function <code>onClick</code> to deal with the
 * click event of the set button in {@link NoticeActivity}.
 */
class NoticeSettingsClickListener implements View.OnClickListener {

    final NoticeActivity noticeActivity;

    /**
     * Construct a {@link NoticeSettingsClickListener} with target
     * {@link NoticeActivity}.
     *
     * @param activity The target {@link NoticeActivity}
     */
    NoticeSettingsClickListener(NoticeActivity activity) {
        noticeActivity = activity;
    }

    /**
     * Opens the system screen for notification-listener access. That access can only be granted
     * there by the user; it cannot be requested at runtime.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        noticeActivity.startActivity(intent);
    }
}
