/*
 * Caches the four child views of one video grid cell; VideoGridAdapter fills these fields right
 * after inflating the cell.
 */
package com.solsatec.plugin.im.views;

import android.widget.ImageView;
import android.widget.TextView;

class VideoGridViewHolder {
	
	final VideoGridAdapter adapter;

	VideoGridViewHolder(VideoGridAdapter videoGridAdapter)
	{
		adapter = videoGridAdapter;
	}
	
	RecyclingImageView thumbnail;
    ImageView videoIcon;
    TextView durationText;
    TextView sizeText;
}
