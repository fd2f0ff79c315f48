package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;

/**
 * Class providing function <code>handleMessage</code> to handle messages
 * in {@link MovieFragment}.
 */
class MovieHandler extends Handler {

    final MovieFragment movieFragment;

    /**
     * Construct a {@link MovieHandler} with target
     * {@link MovieFragment}.
     *
     * @param fragment The target {@link MovieFragment}
     */
    MovieHandler(MovieFragment fragment) {
        movieFragment = fragment;
    }

    /**
     * Acts only on what 0, telling the movie adapter its data changed; other codes are ignored.
     * This runs on the Looper of the thread that built the handler.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                movieFragment.movieAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
