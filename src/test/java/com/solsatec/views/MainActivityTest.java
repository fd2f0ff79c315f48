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

import com.solsatec.AppUnderTest;
import com.solsatec.R;
import com.solsatec.plugin.User.views.LoginActivity;
import com.solsatec.plugin.User.views.UserMainFragment;
import com.solsatec.plugin.cast.views.HomeFragment;
import com.solsatec.plugin.im.views.MainFragment;
import com.solsatec.plugin.reminder.views.ReminderMainFragment;
import com.solsatec.plugin.speech.views.SpeechActivity;
import com.solsatec.service.AsuService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class MainActivityTest {

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent("com.solsatec.asuMain").putExtra("isloginout", true)).setup().get();

        assertTrue(shown(activity) instanceof UserMainFragment);
    }
}
