/*
 * Represents one phone contact with a name, a phone string and two Boolean flags, stored under a
 * nullable Long _id and exposed through plain getters and setters.
 */
package com.solsatec.model;

/**
 * 手机联系人
 * 
 */
public class PhoneContact {

    private Long _id;
    private String name;
    private String phone;
    /**
     * isAdd and isRegister are boxed, so with the shorter constructors they are null. Testing them
     * directly in an if then unboxes them and throws NullPointerException.
     */
    private Boolean isAdd;
    private Boolean isRegister;

    public PhoneContact() {
    }

    public PhoneContact(final Long _id) {
        this._id = _id;
    }

    public PhoneContact(final Long _id, final String name, final String phone, final Boolean isAdd, final Boolean isRegister) {
        this._id = _id;
        this.name = name;
        this.phone = phone;
        this.isAdd = isAdd;
        this.isRegister = isRegister;
    }

    public Boolean getIsAdd() {
        return isAdd;
    }

    public Boolean getIsRegister() {
        return isRegister;
    }

    public String getName() {
        return name;
    }

    /**
     * The phone number is kept as the exact String given, with no normalisation or format check.
     */
    public String getPhone() {
        return phone;
    }

    public Long get_id() {
        return _id;
    }

    public void setIsAdd(final Boolean isAdd) {
        this.isAdd = isAdd;
    }

    public void setIsRegister(final Boolean isRegister) {
        this.isRegister = isRegister;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void set_id(final Long _id) {
        this._id = _id;
    }

}
