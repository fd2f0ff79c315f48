/*
 * Models one group-chat entry as a mutable bean with a Long _id, a String id, descriptive fields,
 * and creation and update timestamps. It is filled either field by field through setters or in one
 * call through the eleven-argument constructor, and no method validates or derives any value.
 */
package com.solsatec.model;

import java.util.Date;

/**
 * 用于对群聊列表中的对象实例化
 *
 */
public class Group {
	
	private Long _id;
	private String id;
	private String isAdmin; //: 是管理员吗
	private String groupNo; //: 群编号
	private String groupName; //: 群名
	private String remarks; //: 邀请短语
	private Integer groupSize; //: 群成员人数
	private String groupHeader; //: 头像
	/**
	 * notDisturb, like isAdmin, is a free-form String rather than a Boolean, so callers must agree
	 * on the text used for yes and no.
	 */
	private String notDisturb;
	/**
	 * The Date fields keep the reference handed to the constructor or setter, and the getters hand
	 * the same object back. Mutating a Date after passing it in therefore also changes what this
	 * Group reports.
	 */
	private Date createDate;
	private Date updateDate;

	public Group() {

	}

	public Group(final Long _id) {
		this._id = _id;
	}

	public Group(final Long _id, final String id, final String isAdmin, final String groupNo, final String groupName, final String remarks, final Integer groupSize, final String groupHeader, final String notDisturb, final Date createDate, final Date updateDate) {
		this._id = _id;
		this.id = id;
		this.isAdmin = isAdmin;
		this.groupNo = groupNo;
		this.groupName = groupName;
		this.remarks = remarks;
		this.groupSize = groupSize;
		this.groupHeader = groupHeader;
		this.notDisturb = notDisturb;
		this.createDate = createDate;
		this.updateDate = updateDate;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public String getGroupHeader() {
		return groupHeader;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupNo() {
		return groupNo;
	}

	/**
	 * groupSize is returned exactly as stored and may be null; it is not counted from any member
	 * list.
	 */
	public Integer getGroupSize() {
		return groupSize;
	}

	public String getId() {
		return id;
	}

	public String getIsAdmin() {
		return isAdmin;
	}

	public String getNotDisturb() {
		return notDisturb;
	}

	public String getRemarks() {
		return remarks;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public Long get_id() {
		return _id;
	}

	public void setCreateDate(final Date createDate) {
		this.createDate = createDate;
	}

	public void setGroupHeader(final String groupHeader) {
		this.groupHeader = groupHeader;
	}

	public void setGroupName(final String groupName) {
		this.groupName = groupName;
	}

	public void setGroupNo(final String groupNo) {
		this.groupNo = groupNo;
	}

	public void setGroupSize(final Integer groupSize) {
		this.groupSize = groupSize;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setIsAdmin(final String isAdmin) {
		this.isAdmin = isAdmin;
	}

	public void setNotDisturb(final String notDisturb) {
		this.notDisturb = notDisturb;
	}

	public void setRemarks(final String remarks) {
		this.remarks = remarks;
	}

	public void setUpdateDate(final Date updateDate) {
		this.updateDate = updateDate;
	}

	public void set_id(final Long _id) {
		this._id = _id;
	}

}
