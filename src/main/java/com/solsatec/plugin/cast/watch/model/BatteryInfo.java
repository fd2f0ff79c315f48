/*
 * Holds a charge count and the current power reading as a mutable bean.
 */
package com.solsatec.plugin.cast.watch.model;

public class BatteryInfo {
	private int chargeTimes;
	/**
	 * Kept as text, not a number, and stored without parsing.
	 */
	private String currentPower;

	public int getChargeTimes() {
		return chargeTimes;
	}

	public String getCurrentPower() {
		return currentPower;
	}

	public void setChargeTimes(int chargeTimes) {
		this.chargeTimes = chargeTimes;
	}

	public void setCurrentPower(String currentPower) {
		this.currentPower = currentPower;
	}

	@Override
	public String toString() {
		return "BatteryInfo{" +
				"currentPower='" + currentPower + '\'' +
				", chargeTimes=" + chargeTimes +
				'}';
	}
}
