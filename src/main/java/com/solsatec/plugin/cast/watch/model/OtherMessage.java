package com.solsatec.plugin.cast.watch.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification of another app, handed on in an Intent and sent to the watch (1008).
 */
public class OtherMessage implements Parcelable {
	private String appName;
	private int id;
	private long time;
	private String title;
	private String content;

	public OtherMessage() {
	}

	protected OtherMessage(Parcel in) {
		appName = in.readString();
		id = in.readInt();
		time = in.readLong();
		title = in.readString();
		content = in.readString();
	}

	public static final Creator<OtherMessage> CREATOR = new Creator<OtherMessage>() {
		@Override
		public OtherMessage createFromParcel(Parcel in) {
			return new OtherMessage(in);
		}

		@Override
		public OtherMessage[] newArray(int size) {
			return new OtherMessage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appName);
		dest.writeInt(id);
		dest.writeLong(time);
		dest.writeString(title);
		dest.writeString(content);
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
