/*
 * Draws a line chart of step totals for the week, the current month or the year, chosen with a
 * radio group. onCreate binds the views, creates a SportCalendarManager and styles the chart once,
 * then attaches the title and range listeners. Checking the week button after the range listener
 * is attached hands that first selection to ChartRangeCheckListener. loadPeriod rebuilds the
 * labels and entries for a range code from the manager's lists, and the chart is cleared when the
 * activity is destroyed.
 */
package com.solsatec.plugin.User.views;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solsatec.R;
import com.solsatec.model.User_SportDay;
import com.solsatec.model.User_SportMonth;
import com.solsatec.plugin.User.controller.SportCalendarManager;
import com.solsatec.plugin.User.views.wedgets.CustomMarkerView;
import com.solsatec.util.DateUtil;
import com.solsatec.views.wedgets.TopBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HealthyStatisticalChartActivity extends android.support.v7.app.AppCompatActivity {
    private TopBar topBar;

    private RadioGroup periodGroup;
    private RadioButton yearRadio;
    private RadioButton monthRadio;
    private RadioButton weekRadio;
    private LineChart chart;
    /**
     * Supplies the week and month label arrays and the day and month records for each range.
     */
    private SportCalendarManager dataManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_activity_healthy_statistical_chart);

        topBar = (TopBar) findViewById(R.id.topBar);
        chart = (LineChart) findViewById(R.id.mChart);
        periodGroup = (RadioGroup) findViewById(R.id.healthy_radioGroup);
        yearRadio = (RadioButton) findViewById(R.id.rd_year);
        monthRadio = (RadioButton) findViewById(R.id.rd_month);
        weekRadio = (RadioButton) findViewById(R.id.rd_week);

        dataManager = new SportCalendarManager(this);
        initData();
        setListeners();

    }

    private void initData() {
        setupChart();
    }

    private void setListeners() {
        topBar.setTopBarListener(new StatChartTitleListener(this));
        periodGroup.setOnCheckedChangeListener(new ChartRangeCheckListener(this));
        // Runs after setOnCheckedChangeListener, so the initial week selection reaches the range
        // listener.
        periodGroup.check(R.id.rd_week);
    }


    private void setupChart() {
        // Pixel offsets for the left, top, right and bottom edges of the plot area.
        chart.setViewPortOffsets(50, 50, 100, 150);        // set inner offset

        chart.setBackgroundColor(getResources().getColor(R.color.colorTitleText));
        chart.setDescription("");

        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        // Scale gestures are off, but the minimum X scale of 2 keeps about half the labels
        // visible, and dragging pans.
        chart.setScaleYEnabled(false);  // set y can not be scaled
        chart.setScaleXEnabled(false);
        chart.setScaleMinima(2, 0);

        chart.getAxisLeft().setDrawAxisLine(true);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);

        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(getResources().getColor(R.color.healthy_x_text_color));
        xAxis.setTextSize(16.0F);
        // Keeps the first and last X labels inside the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setSpaceBetweenLabels(1);

        // Values are hidden on the line itself, so touched entries are shown through this marker
        // view.
        chart.setDrawMarkerViews(true);
        CustomMarkerView mv = new CustomMarkerView(this, R.layout.custom_marker_view);
        chart.setMarkerView(mv);

        com.github.mikephil.charting.components.YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setStartAtZero(true);
        leftAxis.setEnabled(false);
        leftAxis.setInverted(false);
        leftAxis.setTextColor(getResources().getColor(R.color.colorPrimary));
        leftAxis.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setGridColor(getResources().getColor(R.color.colorRedTheme));

        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);

        chart.animateX(2000);
        chart.invalidate();
    }


    /**
     * Public. The range is chosen by the literal codes 1 (week), 2 (month) and 3 (year); any other
     * value leaves xValues null and values empty.
     */
    public void loadPeriod(int checkedId) {
        // Removes the previous range's data before the new set is built.
        chart.clearValues();
        //x values to show
        List<String> xValues = null;

        //y value
        ArrayList<Entry> values = new ArrayList<Entry>();

        switch (checkedId) {
            case 1:
                // Entries are indexed by list position, so the i-th record sits under the i-th
                // week name.
                xValues = Arrays.asList(dataManager.getWeekNames());
                List<User_SportDay> sportWeekDays = dataManager.getWeekSportDays();
                int weekCount = sportWeekDays.size();
                for (int index = 0; index < weekCount; index++) {
                    float value = sportWeekDays.get(index).getStepNum();
                    values.add(new Entry(value, index));
                }
                break;
            case 2:
                xValues = new ArrayList<>();
                // Labels are "1" to N for the current month's length; for example, 30 days gives
                // "1" to "30". Records are placed by their position in the list, not by their
                // date.
                int daysInMonth = DateUtil.getDaysInCurrentMonth();
                for (int index = 0; index < daysInMonth; index++) {
                    xValues.add((index + 1) + "");
                }

                List<User_SportDay> sportMonthDays = dataManager.getMonthSportDays();
                int monthCount = sportMonthDays.size();
                for (int index = 0; index < monthCount; index++) {
                    float value = sportMonthDays.get(index).getStepNum();
                    values.add(new Entry(value, index));
                }
                break;
            case 3:
                xValues = Arrays.asList(dataManager.getMonthNames());
                List<User_SportMonth> sportYearDays = dataManager.getYearSportMonths();
                int yearCount = sportYearDays.size();
                for (int index = 0; index < yearCount; index++) {
                    // The year range reads getSteps from month records, while the other ranges
                    // read getStepNum from day records.
                    float value = sportYearDays.get(index).getSteps();
                    values.add(new Entry(value, index));
                }
                break;
        }
        // create a dataset
        LineDataSet dataSet = new LineDataSet(values, "Calories");
        // Circles, values and highlight lines are off, and the line is drawn cubic and filled in
        // one colour at full alpha.
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawFilled(true);
        dataSet.setLineWidth(1.0f);
        dataSet.setCircleSize(6f);

        dataSet.setCircleColor(getResources().getColor(R.color.colorRedTheme));

        dataSet.setColor(getResources().getColor(R.color.colorRedTheme));
        dataSet.setHighLightColor(getResources().getColor(R.color.colorRedTheme));
        dataSet.setFillColor(getResources().getColor(R.color.colorRedTheme));
        dataSet.setFillAlpha(255);
        dataSet.setDrawCubic(true);
        dataSet.setDrawValues(false);
        dataSet.setDrawHighlightIndicators(false);

        // create a data object with the datasets
        LineData lineData = new LineData(xValues, dataSet);

        lineData.setValueTextSize(20f);
        lineData.setValueTextColor(getResources().getColor(R.color.colorPrimary));
        lineData.setDrawValues(false);
        // The formatter is set even though value drawing is disabled on both the set and the data.
        lineData.setValueFormatter(new CalorieValueFormatter(this));

        // set data
        chart.setData(lineData);
    }


    /**
     * Public, and checks for null so it also works if the chart was never bound.
     */
    public void clearChart() {
        if (chart != null) {
            chart.clearAnimation();
            chart.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the chart's data when the activity goes away.
        clearChart();
    }
}
