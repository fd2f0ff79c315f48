package com.solsatec.model.weather;

/** A city's weather today and on the next four days. */
public class Weather {
    private String city;
    private String citycode;
    private WeatherOfDay weatherOfToday;
    private WeatherOfDay weatherOfDayOne;
    private WeatherOfDay weatherOfDayTwo;
    private WeatherOfDay weatherOfDayThree;
    private WeatherOfDay weatherOfDayFour;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public WeatherOfDay getWeatherOfToday() {
        return weatherOfToday;
    }

    public void setWeatherOfToday(WeatherOfDay weatherOfToday) {
        this.weatherOfToday = weatherOfToday;
    }

    public WeatherOfDay getWeatherOfDayOne() {
        return weatherOfDayOne;
    }

    public void setWeatherOfDayOne(WeatherOfDay weatherOfDayOne) {
        this.weatherOfDayOne = weatherOfDayOne;
    }

    public WeatherOfDay getWeatherOfDayTwo() {
        return weatherOfDayTwo;
    }

    public void setWeatherOfDayTwo(WeatherOfDay weatherOfDayTwo) {
        this.weatherOfDayTwo = weatherOfDayTwo;
    }

    public WeatherOfDay getWeatherOfDayThree() {
        return weatherOfDayThree;
    }

    public void setWeatherOfDayThree(WeatherOfDay weatherOfDayThree) {
        this.weatherOfDayThree = weatherOfDayThree;
    }

    public WeatherOfDay getWeatherOfDayFour() {
        return weatherOfDayFour;
    }

    public void setWeatherOfDayFour(WeatherOfDay weatherOfDayFour) {
        this.weatherOfDayFour = weatherOfDayFour;
    }
}
