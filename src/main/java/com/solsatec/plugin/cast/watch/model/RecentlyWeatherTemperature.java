/*
 * Holds one day's maximum and minimum temperature, a weather id and a weather title, all as
 * strings. Nothing parses the temperatures or checks that the maximum is not below the minimum.
 */
package com.solsatec.plugin.cast.watch.model;

public class RecentlyWeatherTemperature {
	/**
	 * Text, so comparing it with temperature_min needs numeric parsing first; a string compare
	 * would put "9" after "10".
	 */
	private String temperature_max;
	private String temperature_min;
	private String weatherId;
	private String weatherTitle;

	public String getTemperature_max() {
		return temperature_max;
	}

	public String getTemperature_min() {
		return temperature_min;
	}

	public String getWeatherId() {
		return weatherId;
	}

	public String getWeatherTitle() {
		return weatherTitle;
	}

	public void setTemperature_max(String temperature_max) {
		this.temperature_max = temperature_max;
	}

	public void setTemperature_min(String temperature_min) {
		this.temperature_min = temperature_min;
	}

	public void setWeatherId(String weatherId) {
		this.weatherId = weatherId;
	}

	public void setWeatherTitle(String weatherTitle) {
		this.weatherTitle = weatherTitle;
	}

}
