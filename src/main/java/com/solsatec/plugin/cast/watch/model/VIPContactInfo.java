package com.solsatec.plugin.cast.watch.model;

/**
 * A VIP contact sent to the watch (1015).
 */
public class VIPContactInfo {
	private String name;
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
