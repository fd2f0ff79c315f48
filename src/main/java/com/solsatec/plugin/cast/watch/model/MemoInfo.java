package com.solsatec.plugin.cast.watch.model;

/**
 * A memo as the watch's calendar (1014) takes it.
 */
public class MemoInfo {
	private String memoId;
	private String title;
	private String content;
	private long time;

	public String getMemoId() {
		return memoId;
	}

	public void setMemoId(String memoId) {
		this.memoId = memoId;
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

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
