/*
 * Plain holder of public view references for a list row: an icon, title, subtitle and detail text,
 * a progress bar and a status line, with no behaviour of its own.
 */
package com.solsatec.plugin.cast.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ItemViewHolder {
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;
    public ProgressBar progressBar;
    public TextView statusText;
}
