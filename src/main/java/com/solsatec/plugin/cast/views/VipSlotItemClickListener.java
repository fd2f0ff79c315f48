/*
 * Opens the contact picker for a VIP slot when its row is tapped, passing the tapped position
 * under the index extra so the picker receives which slot was chosen.
 */
package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class VipSlotItemClickListener implements OnItemClickListener {
    final VIPContactActivity activity;

    VipSlotItemClickListener(VIPContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent in = new Intent(activity.context, SelectVipContactActivity.class);
        in.putExtra("index", position);
        activity.context.startActivity(in);
    }
}
