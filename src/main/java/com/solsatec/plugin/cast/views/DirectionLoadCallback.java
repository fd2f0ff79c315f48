/*
 * Shows the hand direction read from the device by storing it on DirectionActivity and checking
 * the matching button.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.util.RequestCallback;

class DirectionLoadCallback extends RequestCallback {
    final DirectionActivity activity;

    DirectionLoadCallback(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        onDirectionLoaded((Integer) object);
    }

    /**
     * Values other than 0 and 1 are stored but change neither button; a null result fails when it
     * is compared.
     */
    public void onDirectionLoaded(Integer result) {
        activity.currentDirection = result;
        // 0: left hand, 1: right hand
        if (activity.currentDirection == 0) {
            activity.leftHandButton.setChecked(true);
        } else if (activity.currentDirection == 1) {
            activity.rightHandButton.setChecked(true);
        }
    }
}
