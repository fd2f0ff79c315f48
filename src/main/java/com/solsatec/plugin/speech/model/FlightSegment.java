package com.solsatec.plugin.speech.model;

/**
 * One entry of a train's stop list (traindetail): the first entry carries the whole trip's
 * duration and distance, the others one station each with its day ("-" for the first day), times
 * and stop time. Filled by JsonUtil from the fields' names.
 */
public class FlightSegment {
	private String name;
	private String day;
	private String startTime;
	private String endTime;
	private String stopTime;
	private String duration;
	private String distance;

	public String getName() {
		return name;
	}

	public String getDay() {
		return day;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStopTime() {
		return stopTime;
	}

	public String getDuration() {
		return duration;
	}

	public String getDistance() {
		return distance;
	}
}
