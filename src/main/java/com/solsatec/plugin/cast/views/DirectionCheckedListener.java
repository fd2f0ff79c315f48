/*
 * Makes the left-hand and right-hand buttons act as one choice and sends the chosen direction to
 * the activity.
 */
package com.solsatec.plugin.cast.views;

import android.widget.CompoundButton;

import com.solsatec.R;

class DirectionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DirectionActivity activity;

    DirectionCheckedListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Unchecking the other button calls this listener again with checked false, which this
        // test ignores, so only the newly checked button sends a direction.
        if (checked) {
            switch (compoundButton.getId()) {
                case R.id.rb_leftHand:
                    activity.rightHandButton.setChecked(false);
                    activity.setDirection(0);
                    break;
                case R.id.rb_rightHand:
                    activity.leftHandButton.setChecked(false);
                    activity.setDirection(1);
                    break;
                default:
                    break;
            }
        }
    }
}
