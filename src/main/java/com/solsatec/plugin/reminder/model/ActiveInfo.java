/*
 * Read-only model of one activity, exposing getters with no setters or constructor;
 * ActiveDetailActivity builds it from a JSON string with JsonUtil.parseObject.
 */
package com.solsatec.plugin.reminder.model;

import com.solsatec.model.Suser;

import java.util.Date;

public class ActiveInfo {
    private String title;
    private String location;
    private String description;
    private String imageUrl;
    private String groupName;
    private int userCount;
    /**
     * ActiveDetailActivity reads this as a joined flag: 1 shows the joined state on its button,
     * any other value shows the join state.
     */
    private int channelId;
    private Date startTime;
    private Date endTime;
    private Date createTime;
    private Suser creator;

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public Suser getCreator() {
        return creator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getLocation() {
        return location;
    }
}
