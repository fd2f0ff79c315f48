/*
 * Holds a date, start and end locations as strings, plus one untyped data value.
 */
package com.solsatec.plugin.cast.watch.model;

public class FlightInfo {
	private String date;
	private String endLoc;
	private String startLoc;

	/**
	 * Declared as Object, so it takes any value and callers must cast what getData returns.
	 */
	private Object data;

	public Object getData() {
		return data;
	}

	public String getDate() {
		return date;
	}

	public String getEndLoc() {
		return endLoc;
	}

	public String getStartLoc() {
		return startLoc;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEndLoc(String endLoc) {
		this.endLoc = endLoc;
	}

	public void setStartLoc(String startLoc) {
		this.startLoc = startLoc;
	}


}
