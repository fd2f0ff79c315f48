/*
 * Handles taps in a file list. Tapping a directory descends into it and remembers the current
 * scroll position. Tapping a file toggles it in the shared Cache selection lists and then redraws
 * the list.
 */
package com.solsatec.plugin.cast.views;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.uientity.IInfo;
import com.solsatec.plugin.cast.FileSendInThis.uientity.TextFileInfo;
import com.solsatec.util.LogUtil;

import java.io.File;

class TextFileItemClickListener implements OnItemClickListener {
    final TextFileFragment fragment;

    TextFileItemClickListener(TextFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        IInfo info = (IInfo) fragment.items.get(position);
        File file = new File(info.getFilePath());
        if (file.isDirectory()) {
            // currentDir is set to the parent of the tapped directory, not to the directory
            // itself.
            fragment.currentDir = file.getParentFile();
            // The first visible row is pushed onto a stack, and a later reload that restores
            // scroll pops it to return to this spot.
            fragment.selectedPositions.add(fragment.listView.getFirstVisiblePosition());
            fragment.loadDirectory(info.getFilePath(), false);
        } else {
            TextFileInfo tffi0 = (TextFileInfo) fragment.fileAdapter.getItem(position);

            P2PFileInfo fbi = new P2PFileInfo();
            fbi.name = tffi0.getFileName();
            fbi.type = 5;
            fbi.size = new File(tffi0.getFilePath()).length();
            fbi.path = tffi0.getFilePath();
            // Tapping the same file twice adds it and then removes it. Its path goes into
            // selectedName alongside list 0, so the two change together.
            if (Cache.selectedList(0).contains(fbi)) {
                Cache.selectedList(0).remove(fbi);
                Cache.selectedName.remove(fbi.path);
            } else {
                Cache.selectedList(0).add(fbi);
                Cache.selectedName.add(fbi.path);
            }


            for (int i = 0; i < Cache.selectedList(0).size(); i++) {
                LogUtil.logInfo("zz", "Cache.selectedList(0).get(i).type=" + ((P2PFileInfo) Cache.selectedList(0).get(i)).type);
            }

            // List 3 is toggled on its own, so it only mirrors list 0 if both started in the same
            // state for this file.
            if (Cache.selectedList(3).contains(fbi)) {
                Cache.selectedList(3).remove(fbi);
            } else {
                Cache.selectedList(3).add(fbi);
            }
            FileSendActivity.doNothing();
            Log.i("zz", "selectedlist=" + Cache.selectedList(2).size());

            fragment.fileAdapter.notifyDataSetChanged();
        }
    }
}
