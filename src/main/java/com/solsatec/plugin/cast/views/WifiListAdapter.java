/*
 * Supplies the Wi-Fi list view straight from WifiActivity.wifiInfos: count, items and rows all
 * read that shared list, so any change to it must be followed by notifyDataSetChanged, as
 * WifiSwitchCallback does.
 */
package com.solsatec.plugin.cast.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.model.WifiInfo;

class WifiListAdapter extends BaseAdapter {
    final WifiActivity activity;
    private LayoutInflater inflater;

    public WifiListAdapter(WifiActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.wifiInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.wifiInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused; only a new one is inflated.
            convertView = inflater.inflate(R.layout.item_wifi_setting, parent, false);
        }
        WifiItemHolder holder = (WifiItemHolder) convertView.getTag();
        if (holder == null) {
            holder = new WifiItemHolder(this, convertView);
        }
        WifiInfo info = activity.wifiInfos.get(position);
        holder.nameView.setText(info.getName());
        // The network's level indexes wifiIcons, so it must lie between 0 and the array length
        // minus one; for example, level 2 picks the third icon.
        holder.levelView.setImageResource(activity.wifiIcons[info.getLevel()]);
        return convertView;
    }
}
