/*
 * Holds one weather report as six plain string fields (province, temperature range, weather title
 * and id, date and air quality), each with a getter and setter that store or return the value
 * unchanged.
 */
package com.solsatec.plugin.cast.watch.model;

public class WearWeather {
    /**
     * Every field starts null and nothing here parses or validates the strings, so callers own
     * their format and must handle unset fields.
     */
    private String province;
    private String tempRange;
    private String weatherTitle;
    private String weatherId;
    private String date;
    private String airQuality;

    public String getAirQuality() {
        return airQuality;
    }

    public String getDate() {
        return date;
    }

    public String getProvince() {
        return province;
    }

    public String getTempRange() {
        return tempRange;
    }

    public String getWeatherId() {
        return weatherId;
    }

    public String getWeatherTitle() {
        return weatherTitle;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTempRange(String tempRange) {
        this.tempRange = tempRange;
    }

    public void setWeatherId(String weatherId) {
        this.weatherId = weatherId;
    }

    public void setWeatherTitle(String weatherTitle) {
        this.weatherTitle = weatherTitle;
    }
}
