package com.solsatec.plugin.User.views;

import android.view.View;
import android.widget.AdapterView;

/**
* Private clock item long click listener
*/
class PrivateClockItemLongClickListener implements AdapterView.OnItemLongClickListener {

    /** Bind activity */
    final PrivateClockListActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    PrivateClockItemLongClickListener(PrivateClockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true marks the long press as handled, so no item click follows it.
        return true;
    }
}
