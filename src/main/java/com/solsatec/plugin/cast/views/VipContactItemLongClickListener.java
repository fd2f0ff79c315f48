/*
 * Opens the delete menu on a long press, except for entries whose name starts with VIP.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class VipContactItemLongClickListener implements OnItemLongClickListener {
    final VIPContactActivity activity;

    VipContactItemLongClickListener(VIPContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.contactManager.getContactNames().get(position).startsWith("VIP")) {
            activity.showDeleteMenu(position);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
