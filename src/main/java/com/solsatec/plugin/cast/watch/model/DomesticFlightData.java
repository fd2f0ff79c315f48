/*
 * Holds one domestic flight entry as fourteen string fields plus three more declared at the
 * bottom. Every value, including price, times and codes, is kept as raw text with no parsing or
 * format check, so callers convert before doing arithmetic or comparisons. Accessors read and
 * write fields directly and never derive one value from another.
 */
package com.solsatec.plugin.cast.watch.model;

public class DomesticFlightData {
	private String airlineCode;
	private String arriveAirport;
	private String arriveCity;
	private String arriveTime;
	private String departAirport;
	private String departCity;
	private String flight;
	/**
	 * Text, not a number; sorting or summing prices needs explicit parsing by the caller.
	 */
	private String price;
	private String shortName;
	/**
	 * No time format is enforced, and nothing checks that it comes before arriveTime.
	 */
	private String takeOffTime;
	/**
	 * Terminal fields are independent of the airport fields; either can be set while the other
	 * stays null.
	 */
	private String arrTerminal;
	private String depTerminal;
	/**
	 * Lower-case first letter after the type prefix; the accessors keep that spelling as
	 * getaPortCode and setaPortCode.
	 */
	private String aPortCode;
	private String dPortCode;

	public String getAirlineCode() {
		return airlineCode;
	}

	public String getArrTerminal() {
		return arrTerminal;
	}

	public String getArriveAirport() {
		return arriveAirport;
	}

	public String getArriveCity() {
		return arriveCity;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public String getDepTerminal() {
		return depTerminal;
	}

	public String getDepartAirport() {
		return departAirport;
	}

	public String getDepartCity() {
		return departCity;
	}

	public String getFlight() {
		return flight;
	}

	public String getOnTimeRate() {
		return onTimeRate;
	}

	public String getPrice() {
		return price;
	}

	public String getRate() {
		return rate;
	}

	public String getShortName() {
		return shortName;
	}

	public String getSubClass() {
		return subClass;
	}

	public String getTakeOffTime() {
		return takeOffTime;
	}

	/**
	 * Callers must use this exact lowercase spelling, since the accessor name follows the field
	 * name letter for letter.
	 */
	public String getaPortCode() {
		return aPortCode;
	}

	public String getdPortCode() {
		return dPortCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public void setArrTerminal(String arrTerminal) {
		this.arrTerminal = arrTerminal;
	}

	public void setArriveAirport(String arriveAirport) {
		this.arriveAirport = arriveAirport;
	}

	public void setArriveCity(String arriveCity) {
		this.arriveCity = arriveCity;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public void setDepTerminal(String depTerminal) {
		this.depTerminal = depTerminal;
	}

	public void setDepartAirport(String departAirport) {
		this.departAirport = departAirport;
	}

	public void setDepartCity(String departCity) {
		this.departCity = departCity;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public void setOnTimeRate(String onTimeRate) {
		this.onTimeRate = onTimeRate;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setSubClass(String subClass) {
		this.subClass = subClass;
	}

	public void setTakeOffTime(String takeOffTime) {
		this.takeOffTime = takeOffTime;
	}

	public void setaPortCode(String aPortCode) {
		this.aPortCode = aPortCode;
	}

	public void setdPortCode(String dPortCode) {
		this.dPortCode = dPortCode;
	}

	/**
	 * Declared after the methods; the accessors above still reach them because field scope covers
	 * the whole class body.
	 */
	private String onTimeRate;
	private String rate;
	private String subClass;
}
