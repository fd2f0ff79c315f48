package com.solsatec.plugin.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solsatec.AppUnderTest;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.reminder.api.ReminderApi;
import com.solsatec.plugin.reminder.views.ActiveDetailActivity;
import com.solsatec.plugin.reminder.views.CreateActiveActivity;
import com.solsatec.plugin.reminder.views.CreateReminderActivity;
import com.solsatec.plugin.reminder.views.GroupDetailActivity;
import com.solsatec.plugin.reminder.views.ReminderDetailActivity;
import com.solsatec.stubs.BackendServer;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The reminder tab: publishing reminders and activities, the subscriptions list, group pages and details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class ReminderTest {
    private BackendServer server;
    private String userId;

    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/main/app/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Registers a phone number with the backend (the code it "texts" is read from its log) and logs the app in. */
    @Before
    public void loggedIn() throws Exception {
        server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            post("user/sendVcode", "phoneNo=13800000001&type=1");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("verification code (\\d{6})").matcher(log.toString("UTF-8"));
        assertTrue(code.find());
        userId = JSON.parseObject(post("user/register", "phoneNo=13800000001&passwd=pw&vcode=" + code.group(1))).getString("id");
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putString("PHONE_PWD", "13800000001");
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putString("USER_ID", userId);
    }

    @After
    public void stopServer() {
        System.clearProperty("asu.server");
        server.stop();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void waitForRows(ListView list) throws InterruptedException {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A reminder in the "sport" group (the type the form sends), made through the app's own API. */
    private void addReminder(String title) throws InterruptedException {
        boolean[] done = {false};
        new ReminderApi(RuntimeEnvironment.getApplication()).addRemind(userId, title, "2026-12-20 08:00", "1", "每周一", "1",
                null, null, "", new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        done[0] = true;
                    }
                });
        waitUntil(() -> done[0]);
    }

    @Test
    public void createReminderSendsItsTimesAndCloses() throws Exception {
        CreateReminderActivity form = Robolectric.buildActivity(CreateReminderActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.tv_title)).setText("晨跑");
        form.findViewById(R.id.btn_add_remind).performClick();
        ((TextView) form.findViewById(R.id.btn_day)).setText("2026-12-21");
        ((TextView) form.findViewById(R.id.btn_time)).setText("07:00");
        shadowOf(form).clickMenuItem(android.R.id.button1);
        waitUntil(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createReminderGoesToTheChosenCategory() throws Exception {
        CreateReminderActivity form = Robolectric.buildActivity(CreateReminderActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.tv_title)).setText("晨读");
        form.findViewById(R.id.btn_add_remind).performClick();
        ((TextView) form.findViewById(R.id.btn_day)).setText("2026-12-21");
        ((TextView) form.findViewById(R.id.btn_time)).setText("07:00");
        form.findViewById(R.id.ly_channel).performClick();
        clickInDialog("学习");
        clickInDialog(form.getString(R.string.action_ok));
        shadowOf(form).clickMenuItem(android.R.id.button1);
        waitUntil(form::isFinishing);

        Intent intent = new Intent().putExtra("group_id", "4").putExtra("group_name", "学习").putExtra("group_image", "hobby/4.png");
        GroupDetailActivity page = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.lv_data);
        waitForRows(list);
        assertEquals("晨读", text(list.getAdapter().getView(0, null, list), R.id.tv_item_name));
    }

    @Test
    public void createReminderWithoutTimesIsRefused() {
        CreateReminderActivity form = Robolectric.buildActivity(CreateReminderActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.tv_title)).setText("晨跑");
        shadowOf(form).clickMenuItem(android.R.id.button1);
        assertEquals(form.getString(R.string.times_not_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repeatDialogKeepsDailyAloneAndCodesTheChoice() {
        CreateReminderActivity form = Robolectric.buildActivity(CreateReminderActivity.class).setup().get();
        form.findViewById(R.id.rd_time).performClick();
        form.findViewById(R.id.ly_repeat).performClick();
        clickInDialog("周一");
        clickInDialog("周三");
        clickInDialog(form.getString(R.string.action_ok));
        assertEquals("1,3", form.findViewById(R.id.tv_repeat).getTag());
        form.findViewById(R.id.ly_repeat).performClick();
        clickInDialog("周一");
        clickInDialog("每天");
        clickInDialog(form.getString(R.string.action_ok));
        assertEquals("8", form.findViewById(R.id.tv_repeat).getTag());
    }

    @Test
    public void reminderTabListsJoinedGroupsAndOpensTheGroup() throws Exception {
        addReminder("晨跑");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReminderTab().getFragment()).commitNow();
        waitUntil(() -> host.findViewById(R.id.list) != null);
        ListView list = (ListView) host.findViewById(R.id.list);
        waitForRows(list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("运动", text(row, R.id.tv_group_name));
        assertEquals("晨跑", text(row, R.id.tv_item_name));
        assertTrue(findText(host.findViewById(R.id.reminder_tabs), host.getString(R.string.reminder_subscription)) != null);

        row.findViewById(R.id.ly_group_name).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("group_id"));
    }

    @Test
    public void groupPageLoadsOnOpenSwitchesListsAndOpensDetails() throws Exception {
        addReminder("晨跑");
        Intent intent = new Intent().putExtra("group_id", "1").putExtra("group_name", "运动").putExtra("group_image", "hobby/1.png");
        GroupDetailActivity page = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.lv_data);
        waitForRows(list);
        assertEquals("晨跑", text(list.getAdapter().getView(0, null, list), R.id.tv_item_name));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ReminderDetailActivity detail = Robolectric.buildActivity(ReminderDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("晨跑", text(detail.getWindow().getDecorView(), R.id.tv_item_name));
        assertEquals("运动", text(detail.getWindow().getDecorView(), R.id.tv_group_name));
        ListView times = (ListView) detail.findViewById(R.id.lv_time);
        assertEquals(1, times.getAdapter().getCount());

        page.findViewById(R.id.rb_active_page).performClick(); // the group has no activity yet
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** An upward drag at the end of the list, as a finger makes it. */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 700, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    @Test
    public void groupPageAsksAgainForThePageThatFailedToLoad() throws Exception {
        for (int i = 1; i <= 6; i++) addReminder("晨跑" + i);
        Intent intent = new Intent().putExtra("group_id", "1").putExtra("group_name", "运动").putExtra("group_image", "hobby/1.png");
        GroupDetailActivity page = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.lv_data);
        waitForRows(list);
        assertEquals(5, list.getAdapter().getCount());
        list.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();

        System.setProperty("asu.server", "http://127.0.0.1:1"); // the network is gone for a moment
        int toasts = ShadowToast.shownToastCount();
        pullUp(page.findViewById(R.id.refresh_parent));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
        pullUp(page.findViewById(R.id.refresh_parent));
        waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 6);
        assertEquals(6, list.getAdapter().getCount() - list.getFooterViewsCount()); // not counting the loading row
    }

    @Test
    public void publishedActivityShowsOnTheGroupsActivityList() throws Exception {
        CreateActiveActivity form = Robolectric.buildActivity(CreateActiveActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.tv_title)).setText("周末爬山");
        for (int id : new int[]{R.id.btn_start_day, R.id.btn_end_day, R.id.btn_jion_end_day}) {
            ((TextView) form.findViewById(id)).setText("2026-12-26");
        }
        for (int id : new int[]{R.id.btn_start_time, R.id.btn_end_time, R.id.btn_jion_end_time}) {
            ((TextView) form.findViewById(id)).setText("09:00");
        }
        ((TextView) form.findViewById(R.id.tv_location)).setText("香山");
        ((TextView) form.findViewById(R.id.tv_user_count)).setText("20");
        form.findViewById(R.id.ly_channel).performClick();
        clickInDialog("运动");
        clickInDialog(form.getString(R.string.action_ok));
        shadowOf(form).clickMenuItem(android.R.id.button1);
        waitUntil(form::isFinishing);
        assertTrue(form.isFinishing());

        Intent intent = new Intent().putExtra("group_id", "1").putExtra("group_name", "运动").putExtra("group_image", "hobby/1.png");
        GroupDetailActivity page = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.lv_data);
        page.findViewById(R.id.rb_active_page).performClick();
        waitForRows(list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("周末爬山", text(row, R.id.tv_item_name));
        assertEquals("香山", text(row, R.id.tv_location));

        list.performItemClick(row, 0, 0);
        ActiveDetailActivity detail = Robolectric.buildActivity(ActiveDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("2026-12-26 09:00", text(detail.getWindow().getDecorView(), R.id.tv_start_value));
        assertEquals(detail.getString(R.string.active_is_jion), text(detail.getWindow().getDecorView(), R.id.btn_jion_active));
    }
}
