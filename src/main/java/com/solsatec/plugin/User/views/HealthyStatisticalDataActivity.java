/*
 * Lists every day of a chosen month with its stored sport record and shows the month's total
 * distance and calories. It opens on the current month. Tapping the year-month area opens a dialog
 * with year and month wheels, and the dialog's buttons receive the dialog and both wheels.
 * loadMonth builds one placeholder per day holding only its time, then replaces placeholders with
 * the records from YearSelectionController. It sums km and calories over the whole list and sets a
 * new SportDayAdapter.
 */
package com.solsatec.plugin.User.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.rey.material.widget.RelativeLayout;
import com.solsatec.R;
import com.solsatec.model.User_SportDay;
import com.solsatec.plugin.User.adapter.SportDayAdapter;
import com.solsatec.plugin.User.controller.YearSelectionController;
import com.solsatec.plugin.User.views.wedgets.ArrayWheelAdapter;
import com.solsatec.plugin.User.views.wedgets.NumericWheelAdapter;
import com.solsatec.plugin.User.views.wedgets.WheelView;
import com.solsatec.util.DateUtil;
import com.solsatec.views.wedgets.TopBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HealthyStatisticalDataActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Package-private, like monthValueText and dataManager, so other classes in this package can
     * reach them.
     */
    TextView yearText;
    private TextView monthText;
    private ListView dayList;
    private TopBar topBar;
    TextView monthValueText;
    private TextView monthCalorieText;
    private TextView monthKmText;
    private RelativeLayout yearMonthView;

    private SportDayAdapter adapter;
    /**
     * Provides the stored days for a year and month, plus the year list for the picker wheel.
     */
    YearSelectionController dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_healthy_statistical_data);

        yearMonthView = (RelativeLayout) findViewById(R.id.rlv_year_month);
        monthCalorieText = (TextView) findViewById(R.id.tv_month_total_ka);
        monthKmText = (TextView) findViewById(R.id.tv_month_total_km);
        monthValueText = (TextView) findViewById(R.id.tv_month_value);
        dayList = (ListView) findViewById(R.id.lv_healthyDay);
        monthText = (TextView) findViewById(R.id.tv_month);
        yearText = (TextView) findViewById(R.id.tv_year);
        topBar = (TopBar) findViewById(R.id.top_bar);

        dataManager = new YearSelectionController(this);
        showCurrentMonth();

        setListeners();
    }

    private void showCurrentMonth() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH starts at 0, so adding 1 gives 1 to 12; March is 2 and becomes 3.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        yearText.setText(currentYear + "");
        monthValueText.setText(currentMonth + "");
        loadMonth(currentYear, currentMonth);
    }

    /**
     * Expects month as 1 to 12, the form showCurrentMonth passes.
     */
    void loadMonth(int year, int month) {
        List<User_SportDay> sportDays = new ArrayList<>();

        int currentYear = DateUtil.getCurrentYear();
        int currentMonth = DateUtil.getCurrentMonth();
        int currentDay = DateUtil.getCurrentDay();
        int daysInMonth = DateUtil.getDaysInMonth(year, month);

        // The current month lists only days up to today, newest first; other months list every day
        // in ascending order.
        if (currentYear == year && currentMonth == month) {
            List<User_SportDay> dbDays = dataManager.getSportDays(year, month);
            sportDays.clear();
            // On the 15th this builds 15 placeholders: index 0 is the 15th and index 14 is the
            // 1st.
            for (int i = currentDay; i > 0; i--) {
                User_SportDay current = new User_SportDay();
                long timeOfDay = DateUtil.getMillisOf(year, month, i);
                current.setDayLong(timeOfDay);
                sportDays.add(current);
            }
            for (int index = 0; index < dbDays.size(); index++) {
                User_SportDay dbDay = dbDays.get(index);
                // A stored day d goes to index currentDay - d; on the 15th, day 3 lands at index
                // 12.
                sportDays.set(currentDay - dbDay.getDay(), dbDay);
            }
        } else {
            List<User_SportDay> dbDays = dataManager.getSportDays(year, month);
            sportDays.clear();
            // Builds daysInMonth placeholders in date order, so a 31-day month has indices 0 to
            // 30.
            for (int i = 1; i <= daysInMonth; i++) {
                User_SportDay current = new User_SportDay();
                long timeOfDay = DateUtil.getMillisOf(year, month, i);
                current.setDayLong(timeOfDay);
                sportDays.add(current);
            }
            for (int index = 0; index < dbDays.size(); index++) {
                User_SportDay dbDay = dbDays.get(index);
                // A stored day d goes to index d - 1; day 31 lands at index 30.
                sportDays.set(dbDay.getDay() - 1, dbDay);
            }
        }

        float monthTotal = 0;
        float monthCalories = 0;
        // Sums every list entry, so placeholders add whatever default km and calorie values they
        // hold.
        for (User_SportDay day : sportDays) {
            monthTotal += day.getKm();
            monthCalories += day.getCalorie();
        }
        monthKmText.setText(getString(R.string.user_healthy_statistical_data_activity_total) + monthTotal + getString(R.string.user_healthy_statistical_data_activity_km));
        monthCalorieText.setText(monthCalories + getString(R.string.user_healthy_statistical_data_activity_ka));

        /////// day list
        adapter = new SportDayAdapter(HealthyStatisticalDataActivity.this, sportDays, R.layout.item_healthy_day);
        dayList.setAdapter(adapter);
    }

    private void setListeners() {
        topBar.setTopBarListener(new StatDataTitleListener(this));
        yearMonthView.setOnClickListener(new ShowDateClickListener(this));
    }

    public void showDate(View v) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.healthy_date_picker_dialog);

        final WheelView wv_year = (WheelView) dialog.findViewById(R.id.wv_year);
        wv_year.setVisibleItems(5);
        wv_year.setViewAdapter(new ArrayWheelAdapter(dataManager.getYears()));
        // Starts the year wheel on the last entry of getYears().
        wv_year.setCurrentItem(dataManager.getYears().length - 1);

        final WheelView wv_month = (WheelView) dialog.findViewById(R.id.wv_month);
        wv_month.setVisibleItems(5);

        // Wheel indices 0 to 11 show 1 to 12, which matches the 0-based Calendar.MONTH; in March
        // the index is 2 and the wheel shows 3.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        wv_month.setViewAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setCurrentItem(currentMonth);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Makes the dialog span the screen width and fit its content height.
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        Button positiveButton = (Button) dialog.findViewById(R.id.btn_ok);
        // The confirm listener gets the dialog and both wheels so it can read the chosen year and
        // month.
        positiveButton.setOnClickListener(new DatePickerConfirmListener(this,dialog,wv_year,wv_month));
        Button negativeButton = (Button) dialog.findViewById(R.id.btn_cancel);
        negativeButton.setOnClickListener(new DatePickerCancelListener(this,dialog));
        dialog.show();
    }
}
