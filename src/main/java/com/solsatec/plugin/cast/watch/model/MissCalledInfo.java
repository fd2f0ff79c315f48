package com.solsatec.plugin.cast.watch.model;

/**
 * One missed call sent to the watch (1028); position is the number's home area.
 */
public class MissCalledInfo {
	private String phone;
	private String name;
	private long time;
	private String position;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
