/*
 * Opens the connect dialog for a tapped network.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;
import android.widget.AdapterView;

import com.solsatec.plugin.cast.watch.model.WifiInfo;

class WifiItemClickListener implements AdapterView.OnItemClickListener {
    final WifiActivity activity;

    WifiItemClickListener(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes wifiInfos, the same list WifiListAdapter displays, so the row and the
        // network match as long as the list is not changed without notifying the adapter.
        WifiInfo info = activity.wifiInfos.get(position);
        String wifiName = info.getName();
        String bssId = info.getBssId();
        activity.showConnectDialog(wifiName, bssId);
    }
}
