/*
 * Represents one contact entry owned by a userId, carrying a name, linkers, a picture reference, a
 * header and two index values, and only stores and returns these fields. It is built empty, from
 * the id alone, or through a ten-argument constructor whose eight String parameters sit side by
 * side. Swapping two of those still compiles and silently stores the values in the wrong fields.
 */
package com.solsatec.model;

public class Cast_VIPContact {
    private Long _id;
    /**
     * The String id is separate from the Long _id. Setting one never changes the other, and either
     * may be null.
     */
    private String id;
    private String userId;
    /**
     * vipIndex is a String while indexId is an Integer. The class keeps them independently and
     * does no conversion between them, so a caller that needs them to agree must set both.
     */
    private String vipIndex;
    private String name;
    private String linkers;
    private String headPic;
    private String contactsId;
    private String header;
    private Integer indexId;

    public Cast_VIPContact() {
    }

    public Cast_VIPContact(final Long _id) {
        this._id = _id;
    }

    public Cast_VIPContact(final Long _id, final String id, final String userId, final String vipIndex, final String name, final String linkers, final String headPic, final String contactsId, final String header, final Integer indexId) {
        this._id = _id;
        this.id = id;
        this.userId = userId;
        this.vipIndex = vipIndex;
        this.name = name;
        this.linkers = linkers;
        this.headPic = headPic;
        this.contactsId = contactsId;
        this.header = header;
        this.indexId = indexId;
    }

    public String getContactsId() {
        return contactsId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getHeader() {
        return header;
    }

    public String getId() {
        return id;
    }

    public Integer getIndexId() {
        return indexId;
    }

    public String getLinkers() {
        return linkers;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getVipIndex() {
        return vipIndex;
    }

    public Long get_id() {
        return _id;
    }

    public void setContactsId(final String contactsId) {
        this.contactsId = contactsId;
    }

    public void setHeadPic(final String headPic) {
        this.headPic = headPic;
    }

    public void setHeader(final String header) {
        this.header = header;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIndexId(final Integer indexId) {
        this.indexId = indexId;
    }

    public void setLinkers(final String linkers) {
        this.linkers = linkers;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setVipIndex(final String vipIndex) {
        this.vipIndex = vipIndex;
    }

    public void set_id(final Long _id) {
        this._id = _id;
    }

}
