/*
 * Stores one entry with an icon, a display name, a package name and two flags, identified by a
 * nullable Long _id. Callers fill it through the full constructor or through setters after the
 * empty one.
 */
package com.solsatec.model;

public class Cast_Notice  {
    private Long _id;
    private String icon;
    private String name;
    /**
     * isOpen and isSys are boxed Booleans, so they start as null with the shorter constructors. A
     * caller that unboxes the getter result, as in if (getIsOpen()), throws NullPointerException
     * in that case.
     */
    private Boolean isOpen;
    private Boolean isSys;
    private String packageName;

    public Cast_Notice() {
    }

    public Cast_Notice(final Long _id) {
        this._id = _id;
    }

    public Cast_Notice(final Long _id, final String icon, final String name, final Boolean isOpen, final Boolean isSys, final String packageName) {
        this._id = _id;
        this.icon = icon;
        this.name = name;
        this.isOpen = isOpen;
        this.isSys = isSys;
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public Boolean getIsSys() {
        return isSys;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long get_id() {
        return _id;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setIsOpen(final Boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsSys(final Boolean isSys) {
        this.isSys = isSys;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    public void set_id(final Long _id) {
        this._id = _id;
    }

}
