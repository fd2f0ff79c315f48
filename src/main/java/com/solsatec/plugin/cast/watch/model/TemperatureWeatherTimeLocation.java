/*
 * Bundles a time value with a time zone, a temperature, a weather id, a weather title and a
 * position, and implements Parcelable. Only time is numeric, as a long; everything else is kept as
 * text. The Parcel constructor reads one long and then five strings in the exact order
 * writeToParcel writes them, so adding or reordering a field needs matching changes in both.
 * toString prints all six fields, in the same order as they are declared.
 */
package com.solsatec.plugin.cast.watch.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TemperatureWeatherTimeLocation implements Parcelable {
	/**
	 * A long with no unit or epoch enforced here; timeZone is kept separately and is not applied
	 * to it.
	 */
	private long time;
	private String timeZone;
	/**
	 * Text, not a number; the unit, if any, is part of the string.
	 */
	private String temperature;
	private String weatherId;
	private String weatherTitle;
	private String position;

	public TemperatureWeatherTimeLocation() {
	}

	/**
	 * Order is long, then timeZone, temperature, weatherId, weatherTitle, position, matching
	 * writeToParcel; reading out of order scrambles the strings.
	 */
	protected TemperatureWeatherTimeLocation(Parcel in) {
		time = in.readLong();
		timeZone = in.readString();
		temperature = in.readString();
		weatherId = in.readString();
		weatherTitle = in.readString();
		position = in.readString();
	}

	/**
	 * CREATOR is the static field Parcelable lookup uses to rebuild instances from a Parcel.
	 */
	public static final Creator<TemperatureWeatherTimeLocation> CREATOR = new Creator<TemperatureWeatherTimeLocation>() {
		@Override
		public TemperatureWeatherTimeLocation createFromParcel(Parcel in) {
			return new TemperatureWeatherTimeLocation(in);
		}

		@Override
		public TemperatureWeatherTimeLocation[] newArray(int size) {
			return new TemperatureWeatherTimeLocation[size];
		}
	};

	public String getPosition() {
		return position;
	}

	public String getTemperature() {
		return temperature;
	}

	public long getTime() {
		return time;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public String getWeatherId() {
		return weatherId;
	}

	public String getWeatherTitle() {
		return weatherTitle;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setWeatherId(String weatherId) {
		this.weatherId = weatherId;
	}

	public void setWeatherTitle(String weatherTitle) {
		this.weatherTitle = weatherTitle;
	}

	@Override
	public String toString() {
		return "TemperatureWeatherTimeLocation{" +
				"time=" + time +
				", timeZone='" + timeZone + '\'' +
				", temperature='" + temperature + '\'' +
				", weatherId='" + weatherId + '\'' +
				", weatherTitle='" + weatherTitle + '\'' +
				", position='" + position + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		// Returns 0 because the fields are only a long and strings.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The long is written first, so the constructor must read it with readLong before any
		// readString.
		dest.writeLong(time);
		dest.writeString(timeZone);
		dest.writeString(temperature);
		dest.writeString(weatherId);
		dest.writeString(weatherTitle);
		dest.writeString(position);
	}
}
