/*
 * Mirrors FlightSlots$EndLocEntity field for field but is a distinct type, so FlightSlots keeps
 * start and end locations in separately typed slots. Every field is a string stored as given.
 */
package com.solsatec.plugin.cast.watch.model;

public class FlightSlots$StartLocEntity {
	private String areaAddr;

	private String city;

	private String cityAddr;

	private String poi;

	/**
	 * Stored verbatim, with no check against a fixed set of values.
	 */
	private String type;

	public String getAreaAddr() {
		return areaAddr;
	}

	public String getCity() {
		return city;
	}

	public String getCityAddr() {
		return cityAddr;
	}

	public String getPoi() {
		return poi;
	}

	public String getType() {
		return type;
	}

	public void setAreaAddr(String areaAddr) {
		this.areaAddr = areaAddr;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityAddr(String cityAddr) {
		this.cityAddr = cityAddr;
	}

	public void setPoi(String poi) {
		this.poi = poi;
	}

	public void setType(String type) {
		this.type = type;
	}

}
