/*
 * Read-only pair of a reminder date and a repeat count, which ReminderAdapter shows as a minute
 * figure.
 */
package com.solsatec.plugin.reminder.model;

import java.util.Date;

public class ReminderTime {
    private Date date;
    private int repeatCount;

    public Date getDate() {
        return date;
    }

    public int getRepeatCount() {
        return repeatCount;
    }
}
