package com.solsatec.plugin.User.views;

import com.solsatec.util.RequestCallback;

/**
 * Sends one step value to the fragment slot fixed at construction. Failures are ignored, so that
 * slot stays unchanged.
 */
class HealthyValueCallback extends RequestCallback {

    final HealthyDataFragment fragment;

    final int position;

    HealthyValueCallback(HealthyDataFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public void applyValue(Integer stepValue) {
        fragment.showSteps(stepValue, position);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(Object rawData) {
        applyValue((Integer) rawData);
    }

}
