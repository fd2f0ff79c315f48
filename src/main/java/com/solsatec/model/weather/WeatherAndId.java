/*
 * Mutable holder pairing a weather name with its id. It has an empty constructor plus setters so
 * fields can be filled one at a time, and both fields start null until set.
 */
package com.solsatec.model.weather;

public class WeatherAndId {

    String weatherName;
    String weatherId;

    public WeatherAndId() {
    }

    public WeatherAndId(String weatherName, String weatherId) {
        this.weatherName = weatherName;
        this.weatherId = weatherId;
    }

    public String getWeatherId() {
        return weatherId;
    }

    public String getWeatherName() {
        return weatherName;
    }

    public void setWeatherId(String weatherId) {
        this.weatherId = weatherId;
    }

    public void setWeatherName(String weatherName) {
        this.weatherName = weatherName;
    }
}
