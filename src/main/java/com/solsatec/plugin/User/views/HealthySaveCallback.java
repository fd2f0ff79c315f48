package com.solsatec.plugin.User.views;

import com.solsatec.util.RequestCallback;

class HealthySaveCallback extends RequestCallback {

    final HealthyDataFragment fragment;

    HealthySaveCallback(HealthyDataFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A successful save reloads the weather. A failure is silent and reloads nothing.
     */
    public void onSaveSuccess(String data) {
        fragment.loadWeather();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(Object rawData) {
        onSaveSuccess((String) rawData);
    }

}
