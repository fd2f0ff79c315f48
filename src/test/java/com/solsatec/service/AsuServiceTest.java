package com.solsatec.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solsatec.plugin.User.views.LoginActivity;
import com.solsatec.plugin.User.views.StartRemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resident service rings an alarm on the phone and opens the login screen when asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsuServiceTest {

    @Test
    public void alarmAndLoginBroadcastsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AsuService.class).create();

        app.sendBroadcast(new Intent("COM.SOLSATEC.REMINDER.CLOCK_ACTION").putExtra("title", "喝水").putExtra("id", 3L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(StartRemindActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals("喝水", ring.getStringExtra("title"));

        app.sendBroadcast(new Intent("COM.SOLSATEC.USER.LOGIN_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
