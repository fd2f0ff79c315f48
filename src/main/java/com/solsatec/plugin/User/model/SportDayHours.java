/*
 * Describes one user's sport history as a tree: the user name and time zone at the top, a list of
 * day entries, and inside each day a list of hourly step counts. It carries the same per-day
 * values as ServerSportDayHour (calorie, dayLong, km, reaches, stepNum, targetNum and hours). The
 * field names drop that class's "d" and "u" prefixes, the user is named by userName instead of
 * userId, and the time zone is given once at the top rather than per day. Its nested classes hold
 * only data and have no logic.
 */
package com.solsatec.plugin.User.model;

import java.util.List;

public class SportDayHours {

    private List<HealthDataBean> healthData;
    /**
     * One time zone covers every day entry in healthData.
     */
    private String timeZone;
    private String userName;

    public List<HealthDataBean> getHealthData() {
        return healthData;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUserName() {
        return userName;
    }

    public void setHealthData(List<HealthDataBean> healthData) {
        this.healthData = healthData;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * One day's totals, keyed by dayLong, with that day's hourly breakdown in hours.
     */
    public static class HealthDataBean {
        
        private int calorie;
        private long dayLong;
        private float km;
        private List<HoursBean> hours;
        private int reaches;
        private int stepNum;
        private int targetNum;

        public int getCalorie() {
            return calorie;
        }

        public long getDayLong() {
            return dayLong;
        }

        public List<HoursBean> getHours() {
            return hours;
        }

        public float getKm() {
            return km;
        }

        public int getReaches() {
            return reaches;
        }

        public int getStepNum() {
            return stepNum;
        }

        public int getTargetNum() {
            return targetNum;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public void setDayLong(long dayLong) {
            this.dayLong = dayLong;
        }

        public void setHours(List<HoursBean> hours) {
            this.hours = hours;
        }

        public void setKm(float km) {
            this.km = km;
        }

        public void setReaches(int reaches) {
            this.reaches = reaches;
        }

        public void setStepNum(int stepNum) {
            this.stepNum = stepNum;
        }

        public void setTargetNum(int targetNum) {
            this.targetNum = targetNum;
        }

        

        /**
         * Step count for a single hour of the enclosing day.
         */
        public static class HoursBean {
            private int hour;
            private int stepNum;

            public int getHour() {
                return hour;
            }

            public int getStepNum() {
                return stepNum;
            }

            public void setHour(int hour) {
                this.hour = hour;
            }

            public void setStepNum(int stepNum) {
                this.stepNum = stepNum;
            }
        }
    }
}
