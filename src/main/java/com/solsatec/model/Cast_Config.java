/*
 * Holds one record of settings values, keyed by a nullable Long _id and tied to a userId string,
 * and does nothing beyond storing and returning fields. Callers either use the empty constructor
 * and fill fields with setters, or pass all nine values at once to the full constructor, whose
 * argument order must match the field order shown.
 */
package com.solsatec.model;

public class Cast_Config  {
    private Long _id;
    private String userId;
    private String psn;
    /**
     * light, volume and wearHabit are primitive ints, so an object built with the empty or id-only
     * constructor reports 0 for each rather than null. No range is checked on any of them, so
     * negative values are kept as given.
     */
    private int light;
    private int volume;
    private String bluetoothName;
    private int wearHabit;
    private String systemLanguage;
    /**
     * updateDate is a primitive long and stays 0 until it is set; this class does not fix its
     * unit.
     */
    private long updateDate;

    public Cast_Config() {
    }

    public Cast_Config(final Long _id) {
        this._id = _id;
    }

    public Cast_Config(final Long _id, final String userId, final String psn, final int light, final int volume, final String bluetoothName, final int wearHabit, final String systemLanguage, final long updateDate) {
        this._id = _id;
        this.userId = userId;
        this.psn = psn;
        this.light = light;
        this.volume = volume;
        this.bluetoothName = bluetoothName;
        this.wearHabit = wearHabit;
        this.systemLanguage = systemLanguage;
        this.updateDate = updateDate;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public int getLight() {
        return light;
    }

    public String getPsn() {
        return psn;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUserId() {
        return userId;
    }

    public int getVolume() {
        return volume;
    }

    public int getWearHabit() {
        return wearHabit;
    }

    public Long get_id() {
        return _id;
    }

    public void setBluetoothName(final String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setLight(final int light) {
        this.light = light;
    }

    public void setPsn(final String psn) {
        this.psn = psn;
    }

    public void setSystemLanguage(final String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public void setUpdateDate(final long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setVolume(final int volume) {
        this.volume = volume;
    }

    public void setWearHabit(final int wearHabit) {
        this.wearHabit = wearHabit;
    }

    public void set_id(final Long _id) {
        this._id = _id;
    }

}
