/*
 * Builds fixed-length calendar series for the sport charts from the local day and month tables.
 * Gaps are padded with blank entries so that each index matches a weekday, a day of the month or a
 * month. Week and month names come from string-array resources read once in the constructor. The
 * year view also fills the month table: any month missing from it is summed from the day rows and
 * written through saveSportMonth, and the row that call returns goes into the list.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.R;
import com.solsatec.model.User_SportDay;
import com.solsatec.model.User_SportMonth;
import com.solsatec.plugin.User.dao.UserSportDayDbHelper;
import com.solsatec.plugin.User.dao.UserSportMonthDbHelper;
import com.solsatec.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SportCalendarManager {

    private Context context;
    private UserSportDayDbHelper sportDayDao;
    private UserSportMonthDbHelper sportMonthDao;
    private String[] weekNames;
    private String[] monthNames;


    public SportCalendarManager(Context context) {
        this.context = context;
        // Labels are read once, so this instance keeps the strings of the locale active at
        // construction.
        weekNames = this.context.getResources().getStringArray(R.array.week_value);
        monthNames = this.context.getResources().getStringArray(R.array.months);
        sportDayDao = new UserSportDayDbHelper(this.context);
        sportMonthDao = new UserSportMonthDbHelper(this.context);
    }

    public String[] getWeekNames() {
        return weekNames;
    }

    public String[] getMonthNames() {
        return monthNames;
    }

    public List<User_SportDay> getWeekSportDays() {
        List<User_SportDay> days = sportDayDao.getCurrentWeekSportDays();
        List<User_SportDay> list = new ArrayList<>();
        // Always returns exactly seven entries, with dayOfWeek 0 (Sunday) to 6, as DateUtil stores
        // it. A missing day gets a blank User_SportDay. If two stored days share a weekday, the
        // first one wins.
        for (int i = 0; i < 7; i++) {
            User_SportDay sportDay = null;
            for (User_SportDay day : days) {
                if (day.getDayOfWeek() == i) {
                    sportDay = day;
                    break;
                }
            }
            if (sportDay == null) {
                sportDay = new User_SportDay();
                sportDay.setDayOfWeek(i);
            }
            list.add(sportDay);
        }


        return list;
    }

    public List<User_SportDay> getMonthSportDays() {
        // Only rows for the current month are matched, by their day-of-month field.
        List<User_SportDay> days = sportDayDao.getCurrentMonthSportDays();
        List<User_SportDay> list = new ArrayList<>();


        Calendar c = Calendar.getInstance(Locale.getDefault());
        // maxDay is the length of the current month in the default calendar, such as 31 for March
        // or 28 or 29 for February. The list has that many entries, with index 0 holding day 1.
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Matching is by day number, and when two stored rows share a day, the first one is kept.
        for (int i = 1; i <= maxDay; i++) {
            User_SportDay sportDay = null;
            for (User_SportDay day0 : days) {
                if (day0.getDay() == i) {
                    sportDay = day0;
                    break;
                }
            }
            if (sportDay == null) {
                sportDay = new User_SportDay();
                sportDay.setDay(i);
            }
            list.add(sportDay);
        }

        return list;
    }

    public List<User_SportMonth> getYearSportMonths() {
        List<User_SportMonth> list = sportMonthDao.getCurrentYearSportMonths();
        // The year is computed in the Asia/Shanghai zone rather than the device zone.
        int currentYear = DateUtil.getYear(new Date().getTime(), "Asia/Shanghai");


        List<User_SportMonth> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            User_SportMonth sportMonth = null;
            for (User_SportMonth day : list) {
                // A stored month row is used as it is and is not recomputed from the day rows.
                if (day.getMonth() == i) {
                    sportMonth = day;
                    break;
                }
            }
            if (sportMonth == null) {
                // A missing month is totalled from its day rows, so days of 3000 and 4500 steps
                // give 7500. A month with no day rows, including a month later in the year, is
                // saved with 0.
                int totalSteps = 0;
                List<User_SportDay> days = sportDayDao.getSportDaysByMonth(currentYear, i);
                for (User_SportDay day : days) {
                    totalSteps += day.getStepNum();
                }
                sportMonth = sportMonthDao.saveSportMonth(currentYear, i, totalSteps);
            }

            monthList.add(sportMonth);
        }
        // Always twelve entries, with index 0 for January.
        return monthList;
    }

}
