package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;

/**
 * Class providing function <code>handleMessage</code> to handle messages
 * in {@link MusicFragment}.
 */
class MusicHandler extends Handler {

    final MusicFragment musicFragment;

    /**
     * Construct a {@link MusicHandler} with target
     * {@link MusicFragment}.
     *
     * @param fragment The target {@link MusicFragment}
     */
    MusicHandler(MusicFragment fragment) {
        musicFragment = fragment;
    }

    /**
     * Acts only on what 0, telling the music adapter its data changed; other codes are ignored.
     * This runs on the Looper of the thread that built the handler.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                musicFragment.musicAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
