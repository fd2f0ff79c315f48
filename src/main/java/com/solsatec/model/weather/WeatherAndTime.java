package com.solsatec.model.weather;

/** Current weather with the time and place it was asked for. */
public class WeatherAndTime {
    private String time;
    private String timeZone;
    private String temperature;
    private String weatherTitle;
    private String weatherId;
    private String position;

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeatherTitle(String weatherTitle) {
        this.weatherTitle = weatherTitle;
    }

    public void setWeatherId(String weatherId) {
        this.weatherId = weatherId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeatherTitle() {
        return weatherTitle;
    }

    public String getWeatherId() {
        return weatherId;
    }
}
