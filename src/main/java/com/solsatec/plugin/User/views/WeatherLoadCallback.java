package com.solsatec.plugin.User.views;

import com.solsatec.util.RequestCallback;

class WeatherLoadCallback extends RequestCallback {

    final HealthyDataFragment fragment;

    WeatherLoadCallback(HealthyDataFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A successful weather load shows the stored weather. A failure is silent and shows nothing.
     */
    public void onWeatherLoaded(String data) {
        fragment.loadWeather();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(Object rawData) {
        onWeatherLoaded((String) rawData);
    }

}
