/*
 * Switches the healthy-data fragment between the daily layout and the overview layout. Each case
 * leaves exactly one of the two visible.
 */
package com.solsatec.plugin.User.views;

import android.view.View;
import android.widget.RadioGroup;

import com.solsatec.R;

class HealthyViewCheckListener implements RadioGroup.OnCheckedChangeListener {

    final HealthyDataFragment fragment;

    HealthyViewCheckListener(HealthyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.rb_healthy_every_day:
            fragment.dayDataLayout.setVisibility(View.VISIBLE);
            fragment.viewLayout.setVisibility(View.GONE);
            break;
        case R.id.rb_healthy_view:
            fragment.dayDataLayout.setVisibility(View.GONE);
            fragment.viewLayout.setVisibility(View.VISIBLE);
            // Only the overview branch calls refreshDate, so the overview is refreshed each time
            // it is selected.
            fragment.refreshDate();
            break;
        }
    }

}
