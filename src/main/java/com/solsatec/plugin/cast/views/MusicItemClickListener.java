/*
 * Toggles a tapped song in and out of the shared file-send selection. onItemClick reads the
 * MusicInfo at the tapped position from the fragment's adapter and wraps it in a new P2PFileInfo.
 * It flips that entry's membership in two of Cache's selection lists, then redraws the list.
 */
package com.solsatec.plugin.cast.views;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.uientity.MusicInfo;

import java.io.File;

/**
 * Class providing function <code>onItemClick</code> to handle click
 * event of the button in {@link MusicFragment}.
 */
class MusicItemClickListener implements AdapterView.OnItemClickListener {

    final MusicFragment musicFragment;

    /**
     * Construct a {@link MusicItemClickListener} with target
     * {@link MusicFragment}.
     *
     * @param fragment The target {@link MusicFragment}
     */
    MusicItemClickListener(MusicFragment fragment) {
        musicFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("zz", "onItemClick=");
        MusicInfo musicInfo = (MusicInfo) musicFragment.musicAdapter.getItem(position);

        P2PFileInfo file = new P2PFileInfo();
        file.name = musicInfo.getFileName();
        file.type = 3;
        // File.length returns 0 for a path that does not exist, so a missing file is still
        // toggled, with size 0.
        file.size = new File(musicInfo.getFilePath()).length();
        file.path = musicInfo.getFilePath();

        // The file object is new on every tap, so contains and remove find an earlier entry only
        // through P2PFileInfo's equality. Two taps on the same row add the entry and then remove
        // it.
        if (Cache.selectedList(0).contains(file)) {
            Cache.selectedList(0).remove(file);
        } else {
            Cache.selectedList(0).add(file);
        }

        // This toggle runs separately from the one above, so lists 0 and 3 agree about this file
        // only if they agreed before the tap.
        if (Cache.selectedList(3).contains(file)) {
            Cache.selectedList(3).remove(file);
        } else {
            Cache.selectedList(3).add(file);
        }

        FileSendActivity.doNothing();

        Log.i("zz", "selectedlist=" + Cache.selectedList(2).size());
        musicFragment.musicAdapter.notifyDataSetChanged();
    }
}
