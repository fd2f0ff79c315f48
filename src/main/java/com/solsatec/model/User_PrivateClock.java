/*
 * Holds one reminder entry for a userId: a title and remarks, the date and time to remind, repeat
 * settings, several yes/no style markers and a creation date. Every field except _id is a String,
 * so dates, times and flags are kept as text exactly as supplied and are never parsed. A value in
 * an unexpected format is stored without error.
 */
package com.solsatec.model;

public class User_PrivateClock {
	private Long _id;
	private String userId;
	private String title;
	private String remarks;
	/**
	 * remindDate and remindTime are held apart, so a caller that needs a single moment must
	 * combine the two strings itself.
	 */
	private String remindDate;
	private String remindTime;
	private String isRepeat;
	/**
	 * repeatType is stored independently of isRepeat, and nothing here clears it when isRepeat
	 * changes.
	 */
	private String repeatType;
	private String souce; //: 来源
	private String isShare; //: 是否分享给好友
	private String isFinish;
	/**
	 * createDate is a String here, unlike the Date used by Group and Suser, so it cannot be
	 * compared as a date without parsing.
	 */
	private String createDate;
    private String isAdvance;

	public User_PrivateClock() {
	}

	public User_PrivateClock(final Long _id) {
		this._id = _id;
	}

	/**
	 * The thirteen-argument constructor takes twelve Strings in a row after _id, so the argument
	 * order must follow the field order exactly; a swap compiles without warning.
	 */
	public User_PrivateClock(final Long _id, final String userId, final String title, final String remarks, final String remindDate, final String remindTime, final String isRepeat, final String repeatType, final String souce, final String isShare, final String isFinish, final String createDate,final String isAdvance) {
		this._id = _id;
		this.userId = userId;
		this.title = title;
		this.remarks = remarks;
		this.remindDate = remindDate;
		this.remindTime = remindTime;
		this.isRepeat = isRepeat;
		this.repeatType = repeatType;
		this.souce = souce;
		this.isShare = isShare;
		this.isFinish = isFinish;
		this.createDate = createDate;
		this.isAdvance = isAdvance;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getIsAdvance() {
		return isAdvance;
	}

	public String getIsFinish() {
		return isFinish;
	}

	public String getIsRepeat() {
		return isRepeat;
	}

	public String getIsShare() {
		return isShare;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getRemindDate() {
		return remindDate;
	}

	public String getRemindTime() {
		return remindTime;
	}

	public String getRepeatType() {
		return repeatType;
	}

	public String getSouce() {
		return souce;
	}

	public String getTitle() {
		return title;
	}

	public String getUserId() {
		return userId;
	}

	public Long get_id() {
		return _id;
	}

	public void setCreateDate(final String createDate) {
		this.createDate = createDate;
	}

	public void setIsAdvance(final String isAdvance) {
		this.isAdvance = isAdvance;
	}

	public void setIsFinish(final String isFinish) {
		this.isFinish = isFinish;
	}

	public void setIsRepeat(final String isRepeat) {
		this.isRepeat = isRepeat;
	}

	public void setIsShare(final String isShare) {
		this.isShare = isShare;
	}

	public void setRemarks(final String remarks) {
		this.remarks = remarks;
	}

	public void setRemindDate(final String remindDate) {
		this.remindDate = remindDate;
	}

	public void setRemindTime(final String remindTime) {
		this.remindTime = remindTime;
	}

	public void setRepeatType(final String repeatType) {
		this.repeatType = repeatType;
	}

	public void setSouce(final String souce) {
		this.souce = souce;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}

	public void set_id(final Long _id) {
		this._id = _id;
	}
}
