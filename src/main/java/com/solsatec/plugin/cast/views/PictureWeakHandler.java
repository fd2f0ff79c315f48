/*
 * Delivers a loaded photo list to PictureFragment through a weak reference, so a queued message
 * does not keep the fragment alive. A message with what 13 swaps the fragment's photoInfos for the
 * ArrayList in obj, refreshes the photo adapter and hides the loading bar. Other codes are
 * ignored.
 */
package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Class providing function <code>handleMessage</code> to handle messages
 * in {@link PictureFragment}.
 */
class PictureWeakHandler extends Handler {

    private WeakReference<PictureFragment> fragmentRef;

    /**
     * Construct a {@link PictureWeakHandler} with target
     * {@link PictureFragment}.
     *
     * @param fragment The target {@link PictureFragment}
     */
    public PictureWeakHandler(PictureFragment fragment) {
        fragmentRef = new WeakReference<PictureFragment>(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        PictureFragment fragment = fragmentRef.get();
        // A fragment that has been collected, has no activity, or whose activity is finishing gets
        // no update.
        if (fragment != null && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            switch (message.what) {
                case 13:
                    fragment.photoInfos.clear();
                    fragment.photoInfos.addAll((ArrayList)message.obj);
                    fragment.photoAdapter.notifyDataSetChanged();
                    fragment.loadingBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
