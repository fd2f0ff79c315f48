/*
 * Holds a date and time, each next to its dateOrig or timeOrig counterpart, plus a type tag, all
 * as strings. No field is derived from another, and no format is checked.
 */
package com.solsatec.plugin.cast.watch.model;

public class Schedule$DatetimeEntity {
	/**
	 * Set independently of dateOrig; keeping the two consistent is up to the caller.
	 */
	private String date;

	private String dateOrig;

	private String time;

	private String timeOrig;

	private String type;

	public String getDate() {
		return date;
	}

	public String getDateOrig() {
		return dateOrig;
	}

	public String getTime() {
		return time;
	}

	public String getTimeOrig() {
		return timeOrig;
	}

	public String getType() {
		return type;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDateOrig(String dateOrig) {
		this.dateOrig = dateOrig;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTimeOrig(String timeOrig) {
		this.timeOrig = timeOrig;
	}

	public void setType(String type) {
		this.type = type;
	}

}
