/*
 * Keeps one Wi-Fi row's root view together with its name text and signal icon, found by id when
 * the holder is built, for WifiListAdapter to fill.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatec.R;

public class WifiItemHolder {
    public final ImageView levelView;
    public final View itemView;
    public final TextView nameView;
    final WifiListAdapter adapter;

    public WifiItemHolder(WifiListAdapter adapter, View itemView) {
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.tv_wifi_name);
        levelView = (ImageView) itemView.findViewById(R.id.iv_wifi_level);
        this.itemView = itemView;
    }
}
