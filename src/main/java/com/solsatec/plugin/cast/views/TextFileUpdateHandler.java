/*
 * Applies a finished directory scan to the list on the handler's thread. Message 15 replaces the
 * items and hides the progress bar. Message 16 does the same and also moves the list back to the
 * most recently saved scroll position.
 */
package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solsatec.plugin.cast.FileSendInThis.uientity.TextFileInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class TextFileUpdateHandler extends Handler {
    final TextFileFragment fragment;
    /**
     * Held weakly, so a queued message does not keep a closed fragment in memory.
     */
    private WeakReference<TextFileFragment> fragmentRef;

    public TextFileUpdateHandler(TextFileFragment fragment, TextFileFragment referencedFragment) {
        this.fragment = fragment;
        this.fragmentRef = new WeakReference<TextFileFragment>(referencedFragment);
    }

    @Override
    public void handleMessage(Message msg) {
        TextFileFragment fragment = (TextFileFragment)this.fragmentRef.get();
        // Messages are dropped if the fragment was collected or its activity is gone or finishing,
        // so no views of a closed screen are touched.
        if ((fragment == null) || (fragment.getActivity() == null) || (fragment.getActivity().isFinishing())){
            return;
        }

        switch (msg.what) {
            case 15:
                fragment.items.clear();
                fragment.items.addAll((ArrayList<TextFileInfo>) msg.obj);
                fragment.fileAdapter.notifyDataSetChanged();
                fragment.progressBar.setVisibility(View.GONE);
                break;
            case 16:
                fragment.items.clear();
                fragment.items.addAll((ArrayList<TextFileInfo>) msg.obj);
                fragment.fileAdapter.notifyDataSetChanged();
                // update position
                if (this.fragment.selectedPositions.size() > 0) {
                    // The position stack is read through the field from the first constructor
                    // argument, not the weak reference. For example, a stack of [0, 12] scrolls to
                    // row 12 and leaves [0].
                    this.fragment.listView.setSelection((Integer) this.fragment.selectedPositions.get(this.fragment.selectedPositions.size() - 1));
                    this.fragment.selectedPositions.remove(this.fragment.selectedPositions.size() - 1);
                }
                fragment.progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
