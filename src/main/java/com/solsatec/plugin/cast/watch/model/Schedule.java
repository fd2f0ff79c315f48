/*
 * Pairs a name and content string with one date-time entity. The getter returns the stored entity
 * itself, so edits made through it change this schedule.
 */
package com.solsatec.plugin.cast.watch.model;

public class Schedule {

	private String content;
	private Schedule$DatetimeEntity datetime;
	private String name;

	public String getContent() {
		return content;
	}

	public Schedule$DatetimeEntity getDatetime() {
		return datetime;
	}

	public String getName() {
		return name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDatetime(Schedule$DatetimeEntity datetime) {
		this.datetime = datetime;
	}

	public void setName(String name) {
		this.name = name;
	}

}
