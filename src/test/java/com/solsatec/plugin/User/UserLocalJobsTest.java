package com.solsatec.plugin.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rey.material.widget.EditText;
import com.rey.material.widget.Switch;
import com.alibaba.fastjson.JSON;
import com.solsatec.AppUnderTest;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.User_Memo;
import com.solsatec.model.User_PrivateClock;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.User.dao.UserMemoDbHelper;
import com.solsatec.plugin.User.dao.UserPrivateClockDbHelper;
import com.solsatec.plugin.User.views.AddMemoActivity;
import com.solsatec.plugin.User.views.AddPrivateClockActivity;
import com.solsatec.plugin.User.dao.UserSportDayDbHelper;
import com.solsatec.plugin.User.views.HealthyStatisticalDataActivity;
import com.solsatec.plugin.User.views.MemoListActivity;
import com.solsatec.plugin.User.views.MyAppActivity;
import com.solsatec.plugin.User.views.MySettingActivity;
import com.solsatec.plugin.User.views.TimestampActivity;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.plugin.User.views.PrivateClockListActivity;
import com.solsatec.util.RequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/** Memos and private reminders: kept on the phone for the logged-in user, alarms set on the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class UserLocalJobsTest {

    @Before
    public void logIn() {
        AsuApplication.getInstance().saveUser("10001", "13812345678", "token", "");
    }

    /** Layout passes the last clicks asked for run now, not in the next test's start. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static void deleteFirstRowByLongPress(View row) {
        row.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        menu.getWindow().findViewById(R.id.tv_delete).performClick();
    }

    @Test
    public void memoWrittenIsListedAndLongPressDeletesIt() {
        AddMemoActivity add = Robolectric.buildActivity(AddMemoActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.et_input)).setText("买牛奶");
        add.findViewById(R.id.topBar_ib_right).performClick();
        assertTrue(add.isFinishing());

        MemoListActivity list = Robolectric.buildActivity(MemoListActivity.class).setup().get();
        ListView memos = (ListView) list.findViewById(R.id.lv_memos);
        assertEquals(1, memos.getAdapter().getCount());
        View row = memos.getAdapter().getView(0, null, memos);
        assertEquals("买牛奶", ((TextView) row.findViewById(R.id.tv_memo_content)).getText().toString());

        memos.getOnItemLongClickListener().onItemLongClick(memos, row, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getWindow().findViewById(R.id.tv_delete).performClick();
        assertEquals(0, memos.getAdapter().getCount());
        assertEquals(0, new UserMemoDbHelper(list).getMemos().size());
    }

    @Test
    public void reminderSetsItsAlarmAtTheHourGivenAndDeletingItCancelsTheAlarm() throws Exception {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 1);
        at.set(Calendar.HOUR_OF_DAY, 12);       // 12:30, which a 12-hour clock would read as 00:30
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        AddPrivateClockActivity add = Robolectric.buildActivity(AddPrivateClockActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edit_remind_title)).setText("开会");
        ((EditText) add.findViewById(R.id.edit_remind_Date)).setText(new SimpleDateFormat("yyyy-MM-dd").format(at.getTime()));
        ((EditText) add.findViewById(R.id.edit_remind_time)).setText("12:30");
        add.findViewById(R.id.btn_create_remind).performClick();
        assertTrue(add.isFinishing());
        assertEquals(at.getTimeInMillis(), alarms().getNextScheduledAlarm().triggerAtTime);

        PrivateClockListActivity list = Robolectric.buildActivity(PrivateClockListActivity.class).setup().get();
        ListView clocks = (ListView) list.findViewById(R.id.lv_clocks);
        View row = clocks.getAdapter().getView(0, null, clocks);
        assertEquals("开会", ((TextView) row.findViewById(R.id.tv_clockTitle)).getText().toString());
        deleteFirstRowByLongPress(row);
        assertEquals(0, new UserPrivateClockDbHelper(list).getCurrentUserClocks().size());
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    /** Focus on a choice field opens its picker; the option is ticked and confirmed. */
    private static void pick(AddPrivateClockActivity add, int field, String option) {
        add.findViewById(field).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        picker.findViewsWithText(found, option, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        picker.findViewsWithText(found, add.getString(R.string.action_ok), View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    @Test
    public void dailyReminderReArmsEachDayKeepsRepeatAndAdvanceWhenEditedAndTheTimelineCountsDown() throws Exception {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 1);
        at.set(Calendar.HOUR_OF_DAY, 7);
        at.set(Calendar.MINUTE, 35);            // 07:45 less 10 minutes
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        AddPrivateClockActivity add = Robolectric.buildActivity(AddPrivateClockActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edit_remind_title)).setText("晨跑");
        ((EditText) add.findViewById(R.id.edit_remind_Date)).setText(new SimpleDateFormat("yyyy-MM-dd").format(at.getTime()));
        ((EditText) add.findViewById(R.id.edit_remind_time)).setText("07:45");
        pick(add, R.id.edit_remind_Repeat, "每天");
        pick(add, R.id.edit_remind_Advance, "10分钟");
        add.findViewById(R.id.btn_create_remind).performClick();
        assertEquals(at.getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().peekNextScheduledAlarm().interval);

        PrivateClockListActivity list = Robolectric.buildActivity(PrivateClockListActivity.class).setup().get();
        ListView clocks = (ListView) list.findViewById(R.id.lv_clocks);
        clocks.getAdapter().getView(0, null, clocks).performClick();
        AddPrivateClockActivity edit = Robolectric.buildActivity(AddPrivateClockActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edit_remind_title)).setText("晨跑5公里");
        edit.findViewById(R.id.btn_create_remind).performClick();
        User_PrivateClock clock = new UserPrivateClockDbHelper(edit).getCurrentUserClocks().get(0);
        assertEquals("EVERYDAY", clock.getRepeatType());
        assertEquals("M10", clock.getIsAdvance());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().getNextScheduledAlarm().interval);

        TimestampActivity timeline = Robolectric.buildActivity(TimestampActivity.class).setup().get();
        ListView tomorrow = (ListView) timeline.findViewById(R.id.lv_timestamp_tomorrow);
        String span = ((TextView) tomorrow.getAdapter().getView(0, null, tomorrow).findViewById(R.id.tv_timeSpan_left)).getText().toString();
        assertTrue(span, span.equals("明天") || span.matches("\\d+小时后"));
    }

    @Test
    public void dailyReminderSwitchedOnAfterItsStartDayRingsAtItsNextTimeNotAtOnce() throws Exception {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -3);
        User_PrivateClock clock = new User_PrivateClock(null, "10001", "吃药", null,
                new SimpleDateFormat("yyyy-MM-dd").format(start.getTime()), "07:45:00", "1", "EVERYDAY", null, null, "1", null, "NOT");
        new UserPrivateClockDbHelper(RuntimeEnvironment.getApplication()).save(clock);
        PrivateClockListActivity list = Robolectric.buildActivity(PrivateClockListActivity.class).setup().get();
        ListView clocks = (ListView) list.findViewById(R.id.lv_clocks);
        ((Switch) clocks.getAdapter().getView(0, null, clocks).findViewById(R.id.swt_clockState)).setChecked(true);
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, 7);
        next.set(Calendar.MINUTE, 45);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DATE, 1);
        }
        assertEquals(next.getTimeInMillis(), alarms().getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void editedReminderRingsWithItsNewTitle() throws Exception {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 1);
        AddPrivateClockActivity add = Robolectric.buildActivity(AddPrivateClockActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edit_remind_title)).setText("开会");
        ((EditText) add.findViewById(R.id.edit_remind_Date)).setText(new SimpleDateFormat("yyyy-MM-dd").format(at.getTime()));
        ((EditText) add.findViewById(R.id.edit_remind_time)).setText("12:30");
        add.findViewById(R.id.btn_create_remind).performClick();

        PrivateClockListActivity list = Robolectric.buildActivity(PrivateClockListActivity.class).setup().get();
        ListView clocks = (ListView) list.findViewById(R.id.lv_clocks);
        clocks.getAdapter().getView(0, null, clocks).performClick();
        AddPrivateClockActivity edit = Robolectric.buildActivity(AddPrivateClockActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edit_remind_title)).setText("开会改到三点");
        edit.findViewById(R.id.btn_create_remind).performClick();
        assertEquals("开会改到三点", shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("title"));
    }

    @Test
    public void reminderMadeByVoiceOrWatchIsStoredAndRings() throws Exception {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 1);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        final String[] result = {"none"};
        PluginManager2.getInstance(RuntimeEnvironment.getApplication()).addPrivateClockOrMemo(0,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime()), "取快递", new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        result[0] = "ok";
                    }
                });
        assertEquals("ok", result[0]);
        assertEquals("取快递", new UserPrivateClockDbHelper(RuntimeEnvironment.getApplication()).getCurrentUserClocks().get(0).getTitle());
        assertEquals(at.getTimeInMillis(), alarms().getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void settingsSwitchSoundAndVibrationForTheReminderRing() {
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.llv_setting_sound).performClick();
        settings.findViewById(R.id.llv_setting_vibration).performClick();
        PreferenceUtil prefs = PreferenceUtil.getInstance(settings);
        assertFalse(prefs.getBoolean("APP_VOICE", true));
        assertFalse(prefs.getBoolean("APP_VIBRATION", true));
        settings.findViewById(R.id.llv_setting_sound).performClick();
        assertTrue(prefs.getBoolean("APP_VOICE", false));
    }

    @Test
    public void monthStatisticsListTheDaysAndSumTheirDistanceAndCalories() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 12);
        UserSportDayDbHelper days = new UserSportDayDbHelper(RuntimeEnvironment.getApplication());
        String zone = TimeZone.getDefault().getID();
        days.saveSportDay(day.getTimeInMillis(), zone, 1.5f, 2000, 60);
        float km = 1.5f, kcal = 60;
        if (day.get(Calendar.DAY_OF_MONTH) > 1) {
            day.add(Calendar.DATE, -1);
            days.saveSportDay(day.getTimeInMillis(), zone, 2.5f, 3500, 100);
            km += 2.5f;
            kcal += 100;
        }
        HealthyStatisticalDataActivity stats = Robolectric.buildActivity(HealthyStatisticalDataActivity.class).setup().get();
        assertEquals(stats.getString(R.string.user_healthy_statistical_data_activity_total) + km
                        + stats.getString(R.string.user_healthy_statistical_data_activity_km),
                ((TextView) stats.findViewById(R.id.tv_month_total_km)).getText().toString());
        assertEquals(kcal + stats.getString(R.string.user_healthy_statistical_data_activity_ka),
                ((TextView) stats.findViewById(R.id.tv_month_total_ka)).getText().toString());
        ListView list = (ListView) stats.findViewById(R.id.lv_healthyDay);
        View today = list.getAdapter().getView(0, null, list);
        assertEquals("2000", ((TextView) today.findViewById(R.id.tv_healthy_day_step_value)).getText().toString());
    }

    @Test
    public void myAppsOpenMemosAndStatisticsAndTheDayTimelineSwitchesDays() {
        MyAppActivity apps = Robolectric.buildActivity(MyAppActivity.class).setup().get();
        apps.findViewById(R.id.llv_app_memo).performClick();
        assertEquals(MemoListActivity.class.getName(), shadowOf(apps).getNextStartedActivity().getComponent().getClassName());
        apps.findViewById(R.id.llv_app_healthy).performClick();
        assertEquals(HealthyStatisticalDataActivity.class.getName(),
                shadowOf(apps).getNextStartedActivity().getComponent().getClassName());

        TimestampActivity timeline = Robolectric.buildActivity(TimestampActivity.class).setup().get();
        ViewPager days = (ViewPager) timeline.findViewById(R.id.vPager_activity_timestamp);
        assertEquals(1, days.getCurrentItem());
        timeline.findViewById(R.id.tv_tomorrow_activity_timestamp).performClick();
        assertEquals(2, days.getCurrentItem());
        timeline.findViewById(R.id.topBar_ib_right).performClick();
        assertEquals(PrivateClockListActivity.class.getName(),
                shadowOf(timeline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchGetsTheLastSevenDaysOfSteps() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 12);
        new UserSportDayDbHelper(RuntimeEnvironment.getApplication())
                .saveSportDay(day.getTimeInMillis(), TimeZone.getDefault().getID(), 1.5f, 2345, 60);
        String json = PluginManager2.getInstance(RuntimeEnvironment.getApplication()).getSportJson();
        assertEquals(2345, JSON.parseObject(json).getJSONArray("healthData").getJSONObject(0).getIntValue("stepNum"));
    }
}
