/*
 * Groups an airline string with start location, start date and end location objects. Getters hand
 * back the stored references, so changing a returned entity changes this object too; every slot is
 * null until set.
 */
package com.solsatec.plugin.cast.watch.model;

public class FlightSlots {
	private String airline;

	/**
	 * Typed as the end-location class, so a start-location object cannot be stored here by
	 * mistake.
	 */
	private FlightSlots$EndLocEntity endLoc;

	private FlightSlots$StartDateEntity startDate;

	private FlightSlots$StartLocEntity startLoc;

	public String getAirline() {
		return airline;
	}

	public FlightSlots$EndLocEntity getEndLoc() {
		return endLoc;
	}

	public FlightSlots$StartDateEntity getStartDate() {
		return startDate;
	}

	public FlightSlots$StartLocEntity getStartLoc() {
		return startLoc;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public void setEndLoc(FlightSlots$EndLocEntity endLoc) {
		this.endLoc = endLoc;
	}

	public void setStartDate(FlightSlots$StartDateEntity startDate) {
		this.startDate = startDate;
	}

	public void setStartLoc(FlightSlots$StartLocEntity startLoc) {
		this.startLoc = startLoc;
	}

}
