package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Select male click listener
*/
class SelectMaleClickListener implements View.OnClickListener {

    /** Bind activity */
    final SexActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    SelectMaleClickListener(SexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before both calls below. On every tap the view refresh runs ahead of the save.
        activity.femaleChecked = false;
        activity.updateSexView();
        activity.goToHealthy();
    }
}
