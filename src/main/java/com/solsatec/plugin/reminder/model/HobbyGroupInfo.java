/*
 * Read-only model of a hobby group: name, intro, cover and banner images, owner, member count,
 * status and creation time, plus its activities; it exposes getters only.
 */
package com.solsatec.plugin.reminder.model;

import com.solsatec.model.Suser;

import java.util.Date;
import java.util.List;

public class HobbyGroupInfo {
    private String name;
    private String intro;
    private int memberCount;
    private int status;
    private String cover;
    private String banner;
    private Suser owner;
    /**
     * Entries are ReminderTime, the type ReminderAdapter renders, so this list matches that
     * adapter's item type.
     */
    private List<ReminderTime> activities;
    private Date createTime;

    public String getBanner() {
        return banner;
    }

    public String getCover() {
        return cover;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<ReminderTime> getActivities() {
        return activities;
    }

    public Suser getOwner() {
        return owner;
    }
}
