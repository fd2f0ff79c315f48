/*
 * Holds one member row of a group chat: the groupId it belongs to, the member's userId and
 * username, a nickname, an image reference and an admin marker. Instances are plain mutable
 * holders built empty, from a Long _id alone, or from all seven values in declaration order.
 */
package com.solsatec.model;

/**
 * 保存群聊成员，用于列出群聊成员列表
 *
 */
public class GroupUser {
    private Long _id;
    private String username;
    private String groupId;
    private String userImg;
    private String userNick;
    private String userId;
    /**
     * isAdmin is a String, not a Boolean; this class attaches no meaning to its text and accepts
     * null.
     */
    private String isAdmin;

    public GroupUser() {
    }

    public GroupUser(final Long _id) {
        this._id = _id;
    }

    public GroupUser(final Long _id, final String username, final String groupId, final String userImg, final String userNick, final String userId, final String isAdmin) {
        this._id = _id;
        this.username = username;
        this.groupId = groupId;
        this.userImg = userImg;
        this.userNick = userNick;
        this.userId = userId;
        this.isAdmin = isAdmin;
    }

    /**
     * groupId is stored as given, and nothing here checks that a Group with a matching id exists.
     */
    public String getGroupId() {
        return groupId;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUsername() {
        return username;
    }

    public Long get_id() {
        return _id;
    }

    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }

    public void setIsAdmin(final String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setUserImg(final String userImg) {
        this.userImg = userImg;
    }

    public void setUserNick(final String userNick) {
        this.userNick = userNick;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public void set_id(final Long _id) {
        this._id = _id;
    }

}
