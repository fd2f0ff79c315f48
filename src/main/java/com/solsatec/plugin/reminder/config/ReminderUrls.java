/*
 * Builds each reminder endpoint by appending a fixed path to one base address when the class
 * loads; baseUrl has to stay declared above the constants, since static fields are initialized in
 * textual order.
 */
package com.solsatec.plugin.reminder.config;

public class ReminderUrls {
    private static String baseUrl = "http://service.example/main/app" ;
    public static final String JOINED_GROUPS_URL = baseUrl + "/hobbygroup/findJoinHgs";
    public static final String GROUP_DETAIL_URL=baseUrl+"/hobbygroup/findHobbyGroupDetailById";

    public static final String RELEASE_ACTIVITY_URL = baseUrl +"/interestActivity/release";

    public static final String ADD_REMIND_URL = baseUrl + "/remind/addRemind";

}
