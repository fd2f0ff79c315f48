package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;

/**
 * Class providing function <code>handleMessage</code> to handle messages
 * in {@link PictureFragment}.
 */
class PictureHandler extends Handler {

    final PictureFragment pictureFragment;

    /**
     * Construct a {@link PictureHandler} with target
     * {@link PictureFragment}.
     *
     * @param fragment The target {@link PictureFragment}
     */
    PictureHandler(PictureFragment fragment) {
        pictureFragment = fragment;
    }

    /**
     * Acts only on what 0, telling the photo adapter its data changed; other codes are ignored.
     * This runs on the Looper of the thread that built the handler.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                pictureFragment.photoAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
