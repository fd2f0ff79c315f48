package com.solsatec.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rey.material.widget.EditText;
import com.solsatec.AppUnderTest;
import com.solsatec.R;
import com.solsatec.plugin.User.views.LoginActivity;
import com.solsatec.plugin.User.views.UserMainFragment;
import com.solsatec.plugin.cast.views.HomeFragment;
import com.solsatec.plugin.im.views.MainFragment;
import com.solsatec.plugin.reminder.views.ReminderMainFragment;
import com.solsatec.plugin.speech.views.SpeechActivity;
import com.solsatec.service.AsuService;
import com.solsatec.stubs.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class MainActivityTest {

    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    public static String post(BackendServer server, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/app/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a phone (password "pw") with the code the server "texts" (it prints it); returns the user id. */
    public static String register(BackendServer server, String phone) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            post(server, "user/sendVcode", "phoneNo=" + phone + "&type=1");
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile("verification code (\\d{6})").matcher(log.toString("UTF-8"));
        code.find();
        return JSON.parseObject(post(server, "user/register", "phoneNo=" + phone + "&passwd=pw&vcode=" + code.group(1))).getString("id");
    }

    /**
     * Starts the program and logs the registered phone in from the Me tab: the login screen covers the main
     * screen until it finishes, then the main screen is in front again with the Me tab shown.
     */
    public static ActivityController<MainActivity> logIn(String phone) throws Exception {
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = running.get();
        ((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        main.findViewById(R.id.btn_login).performClick();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        running.pause();
        login.setup();
        running.stop();
        ((EditText) login.get().findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.get().findViewById(R.id.et_pwd)).setText("pw");
        login.get().findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 500 && !login.get().isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("login failed", login.get().isFinishing());
        login.pause();
        running.restart().resume();
        login.stop().destroy();
        return running;
    }

    @Test
    public void startShowsFivePluginTabsWithTheWatchHomeSelected() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.main_tabs);

        assertEquals(5, tabs.getChildCount());
        String[] words = {"手表", "消息", "语音", "提醒", "我的"};
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_plugin_name)).getText().toString());
        }
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(shown(activity) instanceof HomeFragment);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AsuService.class.getName(), service.getComponent().getClassName());

        tabs.getChildAt(1).performClick();
        assertTrue(shown(activity) instanceof MainFragment);
        tabs.getChildAt(3).performClick();
        assertTrue(shown(activity) instanceof ReminderMainFragment);
        tabs.getChildAt(4).performClick();
        assertTrue(shown(activity) instanceof UserMainFragment);
        assertTrue(tabs.getChildAt(4).isSelected());

        tabs.getChildAt(2).performClick();
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeechActivity.class.getName(), speech.getComponent().getClassName());
        assertTrue(shown(activity) instanceof UserMainFragment);
    }

    @Test
    public void aRecreatedMainScreenKeepsOneScreenPerPlugin() {
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        running.recreate();
        MainActivity activity = running.get();
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        ((LinearLayout) activity.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        assertTrue(shown(activity) instanceof UserMainFragment);
    }

    @Test
    public void loginFromTheMeTabShowsItsFormBelowTheTitleBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(login.findViewById(R.id.btn_login).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void afterAnImLogoutTheMeTabIsShown() {
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        running.newIntent(new Intent("com.solsatec.asuMain").putExtra("isloginout", true));
        assertTrue(shown(running.get()) instanceof UserMainFragment);
        assertTrue(((LinearLayout) running.get().findViewById(R.id.main_tabs)).getChildAt(4).isSelected());
        running.pause().stop().destroy();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent("com.solsatec.asuMain").putExtra("isloginout", true)).setup().get();
        assertTrue(shown(activity) instanceof UserMainFragment);
    }
}
