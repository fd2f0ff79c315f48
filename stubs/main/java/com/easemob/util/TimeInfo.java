// Stand-in for the Easemob chat SDK utility (not served), class of this name: a time span in milliseconds.
package com.easemob.util;

public class TimeInfo {
    private final long startTime, endTime;

    public TimeInfo(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
}
