/*
 * Holds one day of sport totals plus its hourly step counts, in the shape sent to the server.
 * SportDataApi.uploadSportDayList fills one instance per local day record, attaches that day's
 * not-yet-uploaded hours as HoursBean entries, and serializes the list with JsonUtil.toJsonString.
 */
package com.solsatec.plugin.User.model;

import java.util.List;

public class ServerSportDayHour {

    private int calorie;
    /**
     * Copied from the local day record's getDayLong.
     */
    private long ddayLong;
    private float dskm;
    private int dstepNum;
    private List<HoursBean> hours;
    private int reaches;
    private int targetNum;
    /**
     * Taken from each day record, so time zones can differ between days in one upload.
     */
    private String timeZone;
    /**
     * Filled from the app's current user id, not from the day record.
     */
    private String userId;

    public int getCalorie() {
        return calorie;
    }

    public long getDdayLong() {
        return ddayLong;
    }

    public float getDskm() {
        return dskm;
    }

    public int getDstepNum() {
        return dstepNum;
    }

    public List<HoursBean> getHours() {
        return hours;
    }

    public int getReaches() {
        return reaches;
    }

    public int getTargetNum() {
        return targetNum;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUserId() {
        return userId;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDdayLong(long ddayLong) {
        this.ddayLong = ddayLong;
    }

    public void setDskm(float dskm) {
        this.dskm = dskm;
    }

    public void setDstepNum(int dstepNum) {
        this.dstepNum = dstepNum;
    }

    public void setHours(List<HoursBean> hours) {
        this.hours = hours;
    }

    public void setReaches(int reaches) {
        this.reaches = reaches;
    }

    public void setTargetNum(int targetNum) {
        this.targetNum = targetNum;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One hour's entry: dhour comes from User_SportHour.getHour and ustepNum from its step count.
     */
    public static class HoursBean {
        private int dhour;
        private int ustepNum;

        public int getDhour() {
            return dhour;
        }

        public int getUstepNum() {
            return ustepNum;
        }

        public void setDhour(int dhour) {
            this.dhour = dhour;
        }

        public void setUstepNum(int ustepNum) {
            this.ustepNum = ustepNum;
        }
    }
}
