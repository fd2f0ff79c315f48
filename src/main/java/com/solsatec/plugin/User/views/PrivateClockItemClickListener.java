package com.solsatec.plugin.User.views;

import android.view.View;
import android.widget.AdapterView;

/**
* Private clock item click listener
*/
class PrivateClockItemClickListener implements AdapterView.OnItemClickListener {

    /** Bind activity */
    final PrivateClockListActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    PrivateClockItemClickListener(PrivateClockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
