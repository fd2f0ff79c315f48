package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

/**
 * Class providing function <code>onLeftClick</code> and <code>onRightClick</code>
 * to deal with the click event of the left or right button in title bar
 * of {@link NoticeActivity}.
 */
class NoticeTitleBarListener implements TitleBarListener {

    final NoticeActivity noticeActivity;

    /**
     * Construct a {@link NoticeTitleBarListener} with target
     * {@link NoticeActivity}.
     *
     * @param activity The target {@link NoticeActivity}
     */
    NoticeTitleBarListener(NoticeActivity activity) {
        noticeActivity = activity;
    }

    /**
     * The right button has no action on this screen.
     */
    @Override
    public void onRightClick(View view) {
    }

    /**
     * The left button closes the notice screen.
     */
    @Override
    public void onLeftClick(View view) {
        noticeActivity.finish();
    }
}
