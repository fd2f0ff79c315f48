/*
 * Shows today's step progress toward a goal, calorie and distance figures, cached weather and an
 * hourly step chart for a chosen date. onCreateView binds the views and creates a
 * HealthyDataController. It then runs loadData before setListeners, and loadData runs again each
 * time the fragment is shown after being hidden. loadData reads today's stored record and asks the
 * controller for the watch's count and the weather through callbacks. It also resets calendar to
 * now. refreshDate formats calendar, toggles the today and next buttons, and redraws the chart
 * through loadHourlyChart, which also fills the view-section totals.
 */
package com.solsatec.plugin.User.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.model.User_SportDay;
import com.solsatec.model.User_SportHour;
import com.solsatec.plugin.User.controller.HealthyDataController;
import com.solsatec.util.DateUtil;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.views.wedgets.CircularProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthyDataFragment extends Fragment {

    private RadioButton viewRadio;
    private RadioButton everyDayRadio;
    private TextView weatherTipText;
    private ImageView weatherIcon;
    private RadioGroup sheetGroup;
    private TextView dateText;
    private LineChart lineChart;
    private Context context;
    private HealthyDataController stepDataManager;

    ////////////  count view
    private TextView viewCountText;
    /**
     * Together with viewCountText, this is filled by loadHourlyChart from the summed hourly steps
     * of the chosen date: viewCountText gets the distance string and this field gets the calories.
     */
    private TextView viewCalorieText;
    LinearLayout viewLayout;

    //////////// day view
    private TextView distanceText;
    /**
     * distanceText and calorieText show figures for today's step count; both loadData and
     * showSteps write them.
     */
    private TextView calorieText;

    private TextView currentDateText;
    private TextView currentStepText;
    private TextView stepPercentText;
    private TextView targetStepText;
    private CircularProgressBar stepProgressBar;

    /////////// switch date
    private com.rey.material.widget.TextView todayButton;
    private com.rey.material.widget.TextView nextButton;
    private com.rey.material.widget.TextView prevButton;
    LinearLayout dayDataLayout;


    /**
     * Date the hourly chart is built for. loadData resets it to the current moment and refreshDate
     * reads it, so loadData must have run before refreshDate is called.
     */
    Calendar calendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_fragment_healthy_data, container, false);

        viewLayout = (LinearLayout) rootView.findViewById(R.id.ll_view);

        viewCountText = (TextView) rootView.findViewById(R.id.tv_view_healthy_count);
        viewCalorieText = (TextView) rootView.findViewById(R.id.tv_view_healthy_cal);
        lineChart = (LineChart) rootView.findViewById(R.id.lineChart);

        todayButton = (com.rey.material.widget.TextView) rootView.findViewById(R.id.tv_today);
        nextButton = (com.rey.material.widget.TextView) rootView.findViewById(R.id.tv_next);
        currentDateText = (TextView) rootView.findViewById(R.id.tv_current_date);
        prevButton = (com.rey.material.widget.TextView) rootView.findViewById(R.id.tv_pre);
        dayDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_day_data);

        distanceText = (TextView) rootView.findViewById(R.id.tv_healthy_count);
        calorieText = (TextView) rootView.findViewById(R.id.tv_healthy_cal);

        stepPercentText = (TextView) rootView.findViewById(R.id.tv_step_percent);
        targetStepText = (TextView) rootView.findViewById(R.id.tv_target_step_count);
        currentStepText = (TextView) rootView.findViewById(R.id.tv_current_step_count);
        stepProgressBar = (CircularProgressBar) rootView.findViewById(R.id.cpb_step_count);

        weatherTipText = (TextView) rootView.findViewById(R.id.tv_weather_tip);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        weatherIcon = (ImageView) rootView.findViewById(R.id.iv_weather_icon);
        sheetGroup = (RadioGroup) rootView.findViewById(R.id.rg_sheet);
        viewRadio = (RadioButton) rootView.findViewById(R.id.rb_healthy_view);
        everyDayRadio = (RadioButton) rootView.findViewById(R.id.rb_healthy_every_day);

        // context and the controller are set here because loadData, called next, uses both.
        context = getActivity();
        stepDataManager = new HealthyDataController(context);


        // loadData checks the every-day button before setListeners attaches
        // HealthyViewCheckListener, so this first check is not delivered to that listener.
        loadData();
        setListeners();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the chart's data and animation; clearChart tolerates a null chart for a view that
        // was never created.
        clearChart();
    }


    private void loadData() {
        // When reached again through onHiddenChanged, the listener is already attached, so this
        // check reaches it if the selection actually changes.
        sheetGroup.check(R.id.rb_healthy_every_day);

        User_SportDay today = stepDataManager.getTodaySportDay();
        // With no record for today, the target and count are both 0; showSteps then shows 0%
        // unless a goal is stored in preferences.
        int currentTarget = today != null ? today.getTargetNum() : 0;

        int stepCount = today != null ? today.getStepNum() : 0;
        showSteps(stepCount, currentTarget);

        // The callback is built with this fragment and the target in use now.
        stepDataManager.requestWatchStepCount(new HealthyValueCallback(this,currentTarget));

        // Resetting to now discards any date chosen with the previous and next buttons whenever
        // the data reloads.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        String currentDate = DateUtil.formatDateOnly(calendar.getTime());
        dateText.setText(currentDate);

        loadWeather();

        stepDataManager.loadHealthyWeather(new WeatherLoadCallback(this));

        // Writes the same calorie and distance text that showSteps already set for this count.
        calorieText.setText(stepDataManager.calculateCalories(stepCount) + context.getString(R.string.kcal));
        distanceText.setText(stepDataManager.calculateDistance(stepCount) + context.getString(R.string.km));
        currentDateText.setText(currentDate);
        setupChart();
    }

    final void loadWeather() {
        // The weather comes from preference values. The icon is only requested when a URL is
        // stored, and the cloudy drawable is passed along with it.
        String weatherUrl = PreferenceUtil.getInstance(context).getString("HEALTHY_WEATHER_URL","");
        if (!TextUtils.isEmpty(weatherUrl)) BitmapManager.getInstance(context).showBitmapByUrl(weatherIcon, weatherUrl, R.drawable.weather_cloudy);
        // Shows "... ..." when no tip has been stored.
        String weatherTip = PreferenceUtil.getInstance(context).getString("HEALTHY_WEATHER_TIP","... ...");
        weatherTipText.setText(weatherTip);
    }

    /**
     * Package-private, so other classes in this package can call it with a count and a fallback
     * target.
     */
    final void showSteps(int stepCount, int currentTarget) {
        currentStepText.setText(stepCount + "");
        // show progress
        int target = PreferenceUtil.getInstance(context).getInt("HEALTHY_TARGET_STEP", 0);

        // A stored goal of 0 counts as unset, so the target passed in is used instead.
        target = target == 0 ? currentTarget : target;

        // percent stays 0 when there is no target, which avoids dividing by zero. Otherwise it is
        // the ratio capped at 1: 4500 of 6000 gives 0.75, and 9000 of 6000 gives 1.5, cut to 1.
        float percent = 0.0f;
        if (target != 0) {
            percent = (float) stepCount / target;
            if (percent > 1.0f) percent = 1.0f;
        }

        targetStepText.setText(target + "");
        // The int cast truncates, so 2999 of 6000 (0.4998) reads as 49%; the same whole number
        // drives the progress bar.
        stepPercentText.setText((int) (percent * 100) + "%" + getResources().getString(R.string.user_fragment_healthy_data_complete_step_percent));
        stepProgressBar.setProgress((int) (percent * 100));

        calorieText.setText(stepDataManager.calculateCalories(stepCount) + context.getString(R.string.kcal));

        distanceText.setText(stepDataManager.calculateDistance(stepCount) + context.getString(R.string.km));
    }

    private void setListeners() {
        sheetGroup.setOnCheckedChangeListener(new HealthyViewCheckListener(this));
        prevButton.setOnClickListener(new StepDecreaseClickListener(this));
        nextButton.setOnClickListener(new StepIncreaseClickListener(this));
        todayButton.setOnClickListener(new DateResetClickListener(this));
    }

    /**
     * Package-private. Comparing formatted strings makes the check by day only, so any time on
     * today's date hides the today and next buttons.
     */
    final void refreshDate() {
        String currentDate = DateUtil.formatDateOnly(calendar.getTime());
        currentDateText.setText(currentDate);
        String today = DateUtil.formatDateOnly(new Date());
        if (today.equals(currentDate)) {
            todayButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            todayButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
        // Each date change rebuilds the hourly chart and the view totals for that date.
        loadHourlyChart(currentDate);
    }


    private void setupChart() {
        // Pixel offsets for the left, top, right and bottom edges of the plot area.
        lineChart.setViewPortOffsets(100, 50, 100, 150);        // set inner offset

        lineChart.setBackgroundColor(getResources().getColor(R.color.colorTitleText));
        lineChart.setDescription("");

        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);

        // Both scale gestures are off. The minimum X scale of 5 keeps the chart zoomed so only
        // part of the 24 labels shows at once, and dragging pans along the day.
        lineChart.setScaleYEnabled(false);  // set y can not be scaled
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleMinima(5, 0);

        lineChart.getAxisLeft().setDrawAxisLine(true);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawAxisLine(false);
        lineChart.getAxisRight().setDrawGridLines(false);

        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);    // xAxis set to bottom of chart
        com.github.mikephil.charting.components.XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(getResources().getColor(R.color.healthy_x_text_color));
        xAxis.setTextSize(14.0F);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setSpaceBetweenLabels(1);

        com.github.mikephil.charting.components.YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setStartAtZero(true);
        // The left axis is disabled, so the styling below it is not drawn while it stays off.
        leftAxis.setEnabled(false);
        leftAxis.setInverted(false);
        leftAxis.setTextColor(getResources().getColor(R.color.colorPrimary));
        leftAxis.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setGridColor(getResources().getColor(R.color.colorRedTheme));

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);

        // Animates the X direction over 2000 ms.
        lineChart.animateX(2000);
        lineChart.invalidate();
    }

    private void loadHourlyChart(String date) {
        // Empties the chart first so a new date starts without the previous points.
        clearChart();
        //x value to show
        ArrayList<String> xValues = new ArrayList<>();
        // Labels run "01:00" to "24:00" at x indices 0 to 23, so index i reads (i+1):00.
        for (int i = 1; i <= 24; i++) {
            String hourText = i < 10 ? "0" + i + ":00" : i + ":00";
            xValues.add(hourText);
        }

        //y value data
        ArrayList<Entry> yValues = new ArrayList<>();

        List<User_SportHour> sportHours = stepDataManager.getSportHours(date);
        int count = sportHours.size();
        int totalStep = 0;
        // Each stored hour becomes an entry at x index getHour(). The float step value is also
        // added to the int total, and the compound assignment truncates it back to int.
        for (int index = 0; index < count; index++) {
            User_SportHour current = sportHours.get(index);
            float value = current.getStepNum();
            totalStep += value;
            yValues.add(new Entry(value, current.getHour()));
        }

        // Totals for the chosen date: calories go to viewCalorieText and distance to
        // viewCountText.
        viewCalorieText.setText(stepDataManager.calculateCalories(totalStep) + context.getString(R.string.kcal));
        viewCountText.setText(stepDataManager.calculateDistance(totalStep) + context.getString(R.string.km));


        LineDataSet set1;

        // Circles, a filled area and the value labels are drawn; the line is straight, not cubic.
        set1 = new LineDataSet(yValues, "Calories3.");
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(true);
        set1.setDrawFilled(true);
        set1.setLineWidth(1.0f);
        set1.setCircleSize(8.0f);
        set1.setCircleColor(getResources().getColor(R.color.colorPrimary));
        set1.setColor(getResources().getColor(R.color.colorRedTheme));

        set1.setFillColor(getResources().getColor(R.color.colorRedTheme));
        set1.setFillAlpha(255);
        set1.setDrawCubic(false);
        set1.setDrawValues(true);

        LineData data = null;
        try {
            // Pairs the 24 hour labels with the single data set.
            data = new LineData(xValues, set1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        data.setValueTextSize(14f);
        data.setValueTextColor(getResources().getColor(R.color.colorPrimary));
        data.setDrawValues(true);
        // Point values are drawn above each circle, and StepValueFormatter formats them.
        data.setValueFormatter(new StepValueFormatter(this));

        // set data to chart
        lineChart.setData(data);

        lineChart.invalidate();

    }

    /**
     * Public, and checks for null so it can run before the view exists.
     */
    public void clearChart() {
        if (lineChart != null) {
            lineChart.clearAnimation();
            lineChart.clear();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads everything when the fragment becomes visible again, which also sets the date
        // back to today.
        if (!hidden) {
            loadData();
        }
    }
}
