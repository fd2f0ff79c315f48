/*
 * Holds two int counters, openTimes and usedTime, in a mutable bean; both start at 0.
 */
package com.solsatec.plugin.cast.watch.model;

public class RayMachineInfo {
	private int openTimes;
	/**
	 * An int, so it has a smaller range than AppInfo's long use time.
	 */
	private int usedTime;

	public int getOpenTimes() {
		return openTimes;
	}

	public int getUsedTime() {
		return usedTime;
	}

	public void setOpenTimes(int openTimes) {
		this.openTimes = openTimes;
	}

	public void setUsedTime(int usedTime) {
		this.usedTime = usedTime;
	}
}
