/*
 * Caches the child views of one file row; FileListAdapter stores it as the row's tag so recycled
 * rows skip findViewById.
 */
package com.solsatec.plugin.cast.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FileViewHolder{
    final FileListAdapter adapter;
    ImageView headerImage;
    ImageView choiceImage;
    TextView nameView;
    TextView singerView;
    TextView sizeView;
    TextView timeView;
    FileViewHolder(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
