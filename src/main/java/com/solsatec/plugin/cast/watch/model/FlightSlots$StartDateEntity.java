/*
 * Keeps date and dateOrig side by side as strings, with no link between the two enforced, plus a
 * type tag.
 */
package com.solsatec.plugin.cast.watch.model;

public class FlightSlots$StartDateEntity {
	private String date;

	private String dateOrig;

	private String type;

	public String getDate() {
		return date;
	}

	public String getDateOrig() {
		return dateOrig;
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

	public void setType(String type) {
		this.type = type;
	}

}
