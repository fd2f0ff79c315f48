package com.solsatec.plugin.User.model;

/**
 * Today's weather as the getBaiduWeather reply gives it: the icon URL, the weather text and a
 * short tip.
 */
public class HealthyWeather {
    private String dayPictureUrl;
    private String weather;
    private String des;

    public String getDayPictureUrl() {
        return dayPictureUrl;
    }

    public void setDayPictureUrl(String dayPictureUrl) {
        this.dayPictureUrl = dayPictureUrl;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
