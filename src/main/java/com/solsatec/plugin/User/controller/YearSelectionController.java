/*
 * Supplies the year picker with ten year labels ending at the current year. It also returns the
 * day rows of a chosen year and month from the local day table.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.model.User_SportDay;
import com.solsatec.plugin.User.dao.UserSportDayDbHelper;
import com.solsatec.plugin.User.sport.SportDataApi;

import java.util.Calendar;
import java.util.List;

public class YearSelectionController {

    private Context context;
    private UserSportDayDbHelper sportDayDao;
    private SportDataApi healthApi;
    private String[] years;


    public YearSelectionController(Context context) {
        this.context = context;
        sportDayDao = new UserSportDayDbHelper(this.context);
        healthApi = new SportDataApi(this.context);
        years = new String[10];
        // The current year is read once at construction, so an instance kept across New Year still
        // lists the old range.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 10; i++) {
            // Index 0 is nine years back and index 9 is the current year, so a current year Y
            // gives Y-9 through Y.
            years[i] = (currentYear - 10 + i + 1) + "";
        }
    }

    public String getYear(int pos){
        // pos must be 0 to 9; any other value throws ArrayIndexOutOfBoundsException.
        return years[pos];
    }

    public List<User_SportDay> getSportDays(int year,int month){
        return sportDayDao.getSportDaysByMonth(year,month);
    }

    public String[] getYears() {
        return years;
    }
}
