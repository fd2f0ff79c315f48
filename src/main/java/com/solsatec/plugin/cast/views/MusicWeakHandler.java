/*
 * Delivers a loaded music list to MusicFragment through a weak reference, so a pending message
 * does not keep the fragment in memory. A message with what 12 replaces the fragment's musics with
 * the ArrayList in obj and refreshes the adapter. It then resets the shared Cache.dateMusicBefore
 * field and hides the loading bar. Other codes are ignored.
 */
package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solsatec.plugin.cast.FileSendInThis.Cache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Class providing function <code>handleMessage</code> to handle messages
 * in {@link MusicFragment}.
 */
class MusicWeakHandler extends Handler {

    private WeakReference<MusicFragment> fragmentRef;

    /**
     * Construct a {@link MusicWeakHandler} with target
     * {@link MusicFragment}.
     *
     * @param fragment The target {@link MusicFragment}
     */
    public MusicWeakHandler(MusicFragment fragment) {
        fragmentRef = new WeakReference<MusicFragment>(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        MusicFragment fragment = fragmentRef.get();
        // No update happens when the fragment has been collected, has lost its activity, or its
        // activity is finishing.
        if (fragment != null && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            switch (message.what) {
                case 12:
                    fragment.musics.clear();
                    // obj must hold an ArrayList. Clearing first makes each load replace the list
                    // rather than extend it.
                    fragment.musics.addAll((ArrayList)message.obj);
                    fragment.musicAdapter.notifyDataSetChanged();
                    Cache.dateMusicBefore = "";
                    fragment.loadingBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
