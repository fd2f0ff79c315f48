/*
 * Stores one request or notification message: who it is from, which userId it is for, when it
 * came, its reason text, a display marker, a status code, and an optional group id and name. The
 * class only holds data. The nine-argument constructor takes the values in field order, and each
 * setter overwrites one field without checks.
 */
package com.solsatec.model;

/**
 * 申请与通知消息
 * 
 */
public class InviteMessage {
    private Long _id;
     private String userId;
     private String msgfrom;
     /**
      * time is a boxed Long, so it is null until set. Unboxing it, for example in a comparison
      * with a long, then throws NullPointerException.
      */
     private Long time;
     private String reason;
     private Integer isshow;
     /**
      * isshow and msgStatus are Integers whose code values are not defined in this class, and any
      * Integer, including null, is accepted.
      */
     private Integer msgStatus;
     private String groupId;
     private String groupName;

    public InviteMessage() {
    }

    public InviteMessage(final Long _id) {
        this._id = _id;
    }

    public InviteMessage(final Long _id, final String userId, final String msgfrom, final Long time, final String reason, final Integer isshow, final Integer msgStatus, final String groupId, final String groupName) {
        this._id = _id;
        this.userId = userId;
        this.msgfrom = msgfrom;
        this.time = time;
        this.reason = reason;
        this.isshow = isshow;
        this.msgStatus = msgStatus;
        // groupId and groupName are not tied together; setting one leaves the other unchanged.
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getIsshow() {
        return isshow;
    }

    public Integer getMsgStatus() {
        return msgStatus;
    }

    public String getMsgfrom() {
        return msgfrom;
    }

    public String getReason() {
        return reason;
    }

    public Long getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public Long get_id() {
        return _id;
    }

    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(final String groupName) {
        this.groupName = groupName;
    }

    public void setIsshow(final Integer isshow) {
        this.isshow = isshow;
    }

    public void setMsgStatus(final Integer msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setMsgfrom(final String msgfrom) {
        this.msgfrom = msgfrom;
    }

    public void setReason(final String reason) {
        this.reason = reason;
    }

    public void setTime(final Long time) {
        this.time = time;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void set_id(final Long _id) {
        this._id = _id;
    }
}
