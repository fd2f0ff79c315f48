/*
 * Forwards a click on the save view to the target fragment's save method.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class HealthyTargetSaveClickListener implements View.OnClickListener {

    final HealthyTargetFragment fragment;

    HealthyTargetSaveClickListener(HealthyTargetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.save();
    }

}
