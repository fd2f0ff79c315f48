/*
 * Delivers a loaded movie list to MovieFragment while holding the fragment only weakly, so a
 * queued message does not keep it alive. A message with what 11 replaces the fragment's movies
 * with the ArrayList carried in obj, refreshes the adapter and hides the loading bar. Other codes
 * are ignored.
 */
package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Class providing function <code>handleMessage</code> to handle messages
 * in {@link MovieFragment}.
 */
class MovieWeakHandler extends Handler {

    private WeakReference<MovieFragment> fragmentRef;

    /**
     * Construct a {@link MovieWeakHandler} with target
     * {@link MovieFragment}.
     *
     * @param fragment The target {@link MovieFragment}
     */
    public MovieWeakHandler(MovieFragment fragment) {
        fragmentRef = new WeakReference<MovieFragment>(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        MovieFragment fragment = fragmentRef.get();
        // The message is dropped when the fragment has been collected, has no activity, or its
        // activity is finishing.
        if (fragment != null && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            switch (message.what) {
                case 11:
                    fragment.movies.clear();
                    fragment.movies.addAll((ArrayList)message.obj);
                    fragment.movieAdapter.notifyDataSetChanged();
                    fragment.loadingBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
