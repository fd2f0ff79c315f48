package com.solsatec.plugin.cast.watch.model;

/**
 * Slots of a restaurant query: where, category and dish keyword.
 */
public class RestaurantSlots {
	private FlightSlots$StartLocEntity location;
	private String category;
	private String keyword;

	public FlightSlots$StartLocEntity getLocation() {
		return location;
	}

	public void setLocation(FlightSlots$StartLocEntity location) {
		this.location = location;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
