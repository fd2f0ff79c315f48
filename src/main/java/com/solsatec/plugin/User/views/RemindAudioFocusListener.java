package com.solsatec.plugin.User.views;

import android.media.AudioManager;

import com.solsatec.util.LogUtil;

/**
* Audio focus listener
*/
class RemindAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    /** Bind activity */
    final StartRemindActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    RemindAudioFocusListener(StartRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Permanent loss stops the reminder outright. Only a transient loss pauses it, and it
            // can resume when focus is regained.
            case AudioManager.AUDIOFOCUS_LOSS:
                // Stop remind when audio focus is lost for long
                LogUtil.logInfo("StartRemindActivity", "long loss....");
                activity.stopPlay();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Pause remind when audio focus is lost for a while
                LogUtil.logInfo("StartRemindActivity", "lost ....");
                activity.pausePlay();
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                // Resume remind when audio focus is gained
                LogUtil.logInfo("StartRemindActivity", "get .....");
                activity.replay();
                break;
            // Other changes, including loss where ducking is allowed, are ignored and leave
            // playback as it is.
            default:break;
        }
    }
}
