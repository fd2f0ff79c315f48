package com.solsatec.plugin.cast.views;

import android.view.MotionEvent;
import android.view.View;

import com.solsatec.util.LogUtil;

/**
 * Class providing function <code>onTouch</code> to handle the touch
 * event of the mic button {@link NaviSpeechActivity}.
 */
class NaviSpeechTouchListener implements View.OnTouchListener {

    final NaviSpeechActivity naviSpeechActivity;

    /**
     * Construct a {@link NaviSpeechTouchListener} with target
     * {@link NaviSpeechActivity}.
     *
     * @param activity The target {@link NaviSpeechActivity}
     */
    NaviSpeechTouchListener(NaviSpeechActivity activity) {
        naviSpeechActivity = activity;
    }

    /**
     * Press and hold: recognition runs from finger down until finger up. Down clears startPoi,
     * endPoi and the shown text so each utterance starts fresh. Returning false lets the view's
     * own touch handling run too.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                naviSpeechActivity.startPoi = "";
                naviSpeechActivity.endPoi = "";
                naviSpeechActivity.naviText.setText(null);
                naviSpeechActivity.speechService.start();
                LogUtil.logInfo("NaviSpeechActivity",
                        "start understanding");
                break;
            case MotionEvent.ACTION_UP:
                naviSpeechActivity.speechService.stop();
                LogUtil.logInfo("NaviSpeechActivity",
                        "stop understanding");
                break;
            default:
                break;
        }
        return false;
    }

}
