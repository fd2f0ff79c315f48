package com.solsatec.plugin.cast.watch.model;

/**
 * Slots of a train query; the locations and date have the flight slots' shapes.
 */
public class TrainSlots {
	private String code;
	private FlightSlots$StartLocEntity startLoc;
	private FlightSlots$EndLocEntity endLoc;
	private FlightSlots$StartDateEntity startDate;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public FlightSlots$StartLocEntity getStartLoc() {
		return startLoc;
	}

	public void setStartLoc(FlightSlots$StartLocEntity startLoc) {
		this.startLoc = startLoc;
	}

	public FlightSlots$EndLocEntity getEndLoc() {
		return endLoc;
	}

	public void setEndLoc(FlightSlots$EndLocEntity endLoc) {
		this.endLoc = endLoc;
	}

	public FlightSlots$StartDateEntity getStartDate() {
		return startDate;
	}

	public void setStartDate(FlightSlots$StartDateEntity startDate) {
		this.startDate = startDate;
	}
}
