/*
 * Switches the healthy-data screen between its data tab and its target tab. Both fragments stay
 * added. One transaction shows the chosen fragment and hides the other, and the title bar's right
 * side swaps between rightText for data and rightTargetText for target. A checked id with no case
 * changes nothing.
 */
package com.solsatec.plugin.User.views;

import android.view.View;
import android.widget.RadioGroup;

import com.solsatec.R;

class HealthyTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final HealthyDataActivity activity;

    HealthyTabCheckListener(HealthyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        switch (checkedId) {
        case R.id.rb_healthy_data:
            // commit schedules the transaction rather than running it at once, so the fragment
            // swap may apply after the visibility changes below.
            activity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .show(activity.dataFragment)
                    .hide(activity.targetFragment)
                    .commit();
            activity.rightText.setVisibility(View.VISIBLE);
            activity.rightTargetText.setVisibility(View.GONE);
            break;
        case R.id.rb_healthy_target:
            activity.getSupportFragmentManager().beginTransaction().show(activity.targetFragment).hide(activity.dataFragment).commit();
            activity.rightText.setVisibility(View.GONE);
            activity.rightTargetText.setVisibility(View.VISIBLE);
            break;
        }
    }

}
