/*
 * View references for one item_music row, filled by MusicAdapter.getView and kept in the row's tag
 * for reuse.
 */
package com.solsatec.plugin.cast.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MusicViewHolder {
    ImageView headerIcon;
    TextView nameText;
    TextView singerText;
    ImageView choiceIcon;
    TextView sizeText;
    TextView timeText;
    final MusicAdapter adapter;

    MusicViewHolder(MusicAdapter musicAdapter) {
        adapter = musicAdapter;
    }
}
