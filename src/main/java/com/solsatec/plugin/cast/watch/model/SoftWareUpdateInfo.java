/*
 * Describes an update with an int flag, a version string and a content string, and implements
 * Parcelable. The Parcel constructor reads int, string, string in the same order writeToParcel
 * writes them, so adding a field means changing both in step.
 */
package com.solsatec.plugin.cast.watch.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SoftWareUpdateInfo implements Parcelable {
	/**
	 * An int, not a boolean, so values other than 0 and 1 pass through unchanged.
	 */
	private int isUpdate;
	private String version;
	private String content;

	public SoftWareUpdateInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them; any mismatch shifts every later
	 * value.
	 */
	protected SoftWareUpdateInfo(Parcel in) {
		isUpdate = in.readInt();
		version = in.readString();
		content = in.readString();
	}

	public static final Creator<SoftWareUpdateInfo> CREATOR = new Creator<SoftWareUpdateInfo>() {
		@Override
		public SoftWareUpdateInfo createFromParcel(Parcel in) {
			return new SoftWareUpdateInfo(in);
		}

		@Override
		public SoftWareUpdateInfo[] newArray(int size) {
			return new SoftWareUpdateInfo[size];
		}
	};

	public String getContent() {
		return content;
	}

	public int getIsUpdate() {
		return isUpdate;
	}

	public String getVersion() {
		return version;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public int describeContents() {
		// Returns 0 because every field here is a plain int or string.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(isUpdate);
		dest.writeString(version);
		dest.writeString(content);
	}
}
