package com.solsatec.plugin.User.views;

import com.solsatec.util.RequestCallback;

/**
 * Shows one step value against the step target fixed at construction. Failures are ignored, so
 * the shown steps stay unchanged.
 */
class HealthyValueCallback extends RequestCallback {

    final HealthyDataFragment fragment;

    final int target;

    HealthyValueCallback(HealthyDataFragment fragment, int target) {
        this.fragment = fragment;
        this.target = target;
    }

    public void applyValue(Integer stepValue) {
        fragment.showSteps(stepValue, target);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(Object rawData) {
        applyValue((Integer) rawData);
    }

}
