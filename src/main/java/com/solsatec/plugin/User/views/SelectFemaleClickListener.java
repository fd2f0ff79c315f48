package com.solsatec.plugin.User.views;

import android.view.View;

/**
* Select female click listener
*/
class SelectFemaleClickListener implements View.OnClickListener {

    /** Bind activity */
    final SexActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    SelectFemaleClickListener(SexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before both calls below. On every tap the view refresh runs ahead of the save.
        activity.femaleChecked = true;
        activity.updateSexView();
        activity.goToHealthy();
    }
}
