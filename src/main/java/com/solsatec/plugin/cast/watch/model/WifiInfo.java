package com.solsatec.plugin.cast.watch.model;

/**
 * A Wi-Fi network the watch sees (1026); level indexes the signal icons.
 */
public class WifiInfo {
	private String name;
	private String bssId;
	private int level;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBssId() {
		return bssId;
	}

	public void setBssId(String bssId) {
		this.bssId = bssId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
