/*
 * Holds interval and total mileage and time as four strings. Nothing parses them or checks that an
 * interval value does not exceed its total, so callers convert them before any arithmetic.
 */
package com.solsatec.plugin.cast.watch.model;

public class TrainInfo$ExtInfo {
	/**
	 * Text, not a number; units are not fixed here.
	 */
	private String intervalMileage;
	private String intervalTime;
	private String totalMileage;
	private String totalTime;

	public String getIntervalMileage() {
		return intervalMileage;
	}

	public String getIntervalTime() {
		return intervalTime;
	}

	public String getTotalMileage() {
		return totalMileage;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setIntervalMileage(String intervalMileage) {
		this.intervalMileage = intervalMileage;
	}

	public void setIntervalTime(String intervalTime) {
		this.intervalTime = intervalTime;
	}

	public void setTotalMileage(String totalMileage) {
		this.totalMileage = totalMileage;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}


}
