/*
 * Holds an app's identifier, name, open count and use time in a mutable bean; setters store values
 * as given, with no validation.
 */
package com.solsatec.plugin.cast.watch.model;

public class AppInfo {

	private String appID;
	private String appName;
	private int appOpenTimes;
	/**
	 * A long, so it can hold totals beyond the int range that limits the open count.
	 */
	private long appUseTime;

	public String getAppID() {
		return appID;
	}

	public String getAppName() {
		return appName;
	}

	public int getAppOpenTimes() {
		return appOpenTimes;
	}

	public long getAppUseTime() {
		return appUseTime;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppOpenTimes(int appOpenTimes) {
		this.appOpenTimes = appOpenTimes;
	}

	public void setAppUseTime(long appUseTime) {
		this.appUseTime = appUseTime;
	}
}
