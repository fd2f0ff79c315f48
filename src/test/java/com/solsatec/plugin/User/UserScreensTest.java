package com.solsatec.plugin.User;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.User.views.AgreementActivity;
import com.solsatec.plugin.User.views.HelpActivity;
import com.solsatec.plugin.User.views.InterestsActivity;
import com.solsatec.plugin.User.views.StartRemindActivity;
import com.solsatec.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Screens of the Me tab that stand on their own: terms, help pages, interests, the reminder ring. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserScreensTest {

    @Test
    public void termsPageShowsTheAgreementFile() {
        Activity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.tv_agreement_text)).getText().toString();
        assertTrue(text, text.startsWith("服务条款"));
    }

    @Test
    public void helpPagesSwipeUpAndTheLastPageCloses() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        View pager = activity.findViewById(R.id.view_pager_activity_help);
        for (int page = 0; page < 4; page++) {
            swipeUp(pager);
        }
        assertEquals(4 * pager.getHeight(), pager.getScrollY());
        activity.findViewById(R.id.ll_layout_5).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void swipeUp(View pager) {
        long t = SystemClock.uptimeMillis();
        int h = pager.getHeight();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, h * 0.9f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, h * 0.6f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, h * 0.2f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, h * 0.2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void interestsKeepAtMostThreeAndConfirmReturnsThem() {
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.user_interests);
        Intent intent = new Intent().putStringArrayListExtra("INTERESTS", new ArrayList<>(Arrays.asList(names[1])));
        InterestsActivity activity = Robolectric.buildActivity(InterestsActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gv_interests);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        for (int i : new int[]{0, 3, 4}) {      // the third would be a fourth interest
            ((CheckBox) grid.getChildAt(i).findViewById(R.id.cb_interest)).setChecked(true);
        }
        activity.findViewById(R.id.topBar_ib_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(names[1], names[0], names[3]),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("INTERESTS"));
    }

    @Test
    public void reminderRingShowsTitleVibratesAndClosesOnTap() {
        Intent intent = new Intent().putExtra("title", "开会");
        StartRemindActivity activity = Robolectric.buildActivity(StartRemindActivity.class, intent).setup().get();
        assertEquals("开会", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertArrayEquals(new long[]{1000, 500, 1000, 500}, vibrator.getPattern());
        activity.findViewById(R.id.btn_close_remind).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reminderRingClosesItselfAfterAMinute() {
        ShadowChoreographer.setPaused(true); // else the pulse animation runs the clock past the minute at once
        StartRemindActivity waiting = Robolectric.buildActivity(StartRemindActivity.class,
                new Intent().putExtra("title", "开会")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(waiting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void reminderRingAsksNoSoundAndNoVibrationWhenBothAreSwitchedOff() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.getInstance(app).putBoolean("APP_VIBRATION", false);
        PreferenceUtil.getInstance(app).putBoolean("APP_VOICE", false);
        StartRemindActivity activity = Robolectric.buildActivity(StartRemindActivity.class,
                new Intent().putExtra("title", "开会")).setup().get();
        assertFalse(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertNull(shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest());
        assertEquals("开会", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
