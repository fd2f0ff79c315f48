/*
 * Carries one message as action and type codes, a numeric message, a string code and an untyped
 * payload, and implements Parcelable so it can pass through an Android Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package com.solsatec.plugin.cast.watch.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommData implements Parcelable {
	private int action;
	private int type;
	/**
	 * The 1000 default applies only to the no-argument constructor; the Parcel constructor
	 * overwrites it with the written value.
	 */
	private int message = 1000;
	private String code;
	private Object data;

	public CommData() {
	}

	protected CommData(Parcel in) {
		action = in.readInt();
		type = in.readInt();
		message = in.readInt();
		code = in.readString();
		// Reads the payload with this class's loader; a null written by writeToParcel comes back
		// as null.
		data = in.readParcelable(CommData.class.getClassLoader());
	}

	/**
	 * The static CREATOR field is what Parcelable lookup uses to rebuild instances.
	 */
	public static final Creator<CommData> CREATOR = new Creator<CommData>() {
		@Override
		public CommData createFromParcel(Parcel in) {
			return new CommData(in);
		}

		@Override
		public CommData[] newArray(int size) {
			return new CommData[size];
		}
	};

	public int getAction() {
		return action;
	}

	public String getCode() {
		return code;
	}

	public Object getData() {
		return data;
	}

	public int getMessage() {
		return message;
	}

	public int getType() {
		return type;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setMessage(int message) {
		this.message = message;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "{" +
				"action=" + action +
				", type=" + type +
				", message=" + message +
				", code='" + code + '\'' +
				", data=" + data +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(action);
		dest.writeInt(type);
		dest.writeInt(message);
		dest.writeString(code);
		// The payload must be null or a Parcelable here; any other object fails the cast with
		// ClassCastException.
		dest.writeParcelable((Parcelable) data, flags);
	}
}
