/*
 * Read-only model of one page of reminder results: lists of hobby groups and activities, three
 * header texts, and paging counters for the current page, the page count and the total; it has
 * getters only, no setters.
 */
package com.solsatec.plugin.reminder.model;

import java.util.List;

public class ReminderPage {
    private List<HobbyGroupInfo> groups;
    private List<ActiveInfo> activities;
    private String title;
    private String subtitle;
    private String summary;
    private int pageNo;
    private int totalPages;
    private int total;

    public int getTotalPages() {
        return totalPages;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public int getTotal() {
        return total;
    }

    public List<ActiveInfo> getActivities() {
        return activities;
    }

    public List<HobbyGroupInfo> getGroups() {
        return groups;
    }
}
