/*
 * Plain mutable holder for five int light values, one each for calls, SMS, other alerts, screen
 * on/off and brightness, with a getter and setter per field and no range checks.
 */
package com.solsatec.plugin.cast.model;

/**
 * 灯光信息的model对象
 * 来电
 * 短信
 * 其他
 * 亮灭屏
 * 亮度
 */
public class LightInfo {
    private int call;
    private int sms;
    private int other;
    /**
     * Kept as an int, not a boolean, like the other four fields; every field reads 0 until its
     * setter runs.
     */
    private int darkScreen;
    private int light;

    public int getCall() {
        return call;
    }

    public int getDarkScreen() {
        return darkScreen;
    }

    public int getLight() {
        return light;
    }

    public int getOther() {
        return other;
    }

    public int getSms() {
        return sms;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public void setDarkScreen(int darkScreen) {
        this.darkScreen = darkScreen;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public void setSms(int sms) {
        this.sms = sms;
    }
}
