package com.solsatec.plugin.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.ContactsContract;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solsatec.AppUnderTest;
import com.solsatec.R;
import com.solsatec.plugin.speech.recognition.SpeechIntentDispatcher;
import com.solsatec.plugin.speech.views.AnswerActivity;
import com.solsatec.plugin.speech.views.SpeechActivity;
import com.solsatec.plugin.speech.views.TicketActivity;
import com.solsatec.stubs.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The voice assistant: push to talk, and what each understood command does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class SpeechAssistantTest {
    private org.robolectric.android.controller.ActivityController<SpeechActivity> screen;
    private SpeechActivity activity;

    @Before
    public void openAssistant() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(300, 0));
        screen = Robolectric.buildActivity(SpeechActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void quietMicrophone() {
        screen.destroy();
        System.clearProperty("iflytek.mic");
        System.clearProperty("asu.server");
    }

    private void dispatch(String json) {
        new SpeechIntentDispatcher(activity, json).dispatchResult();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushToTalkAnswersAQuestion() {
        System.setProperty("iflytek.mic",
                "{\"rc\":0,\"service\":\"baike\",\"operation\":\"ANSWER\",\"text\":\"你是谁\",\"answer\":{\"text\":\"我是小助手\"}}");
        View talk = activity.findViewById(R.id.iv_speech);
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("我是小助手", answer.getStringExtra("value"));
    }

    @Test
    public void tappedHintBubbleShowsItsExamplesAndCancelGoesBackThenOut() throws Exception {
        View bubbles = activity.findViewById(R.id.bubble_layout_activity_speech);
        View panel = activity.findViewById(R.id.ll_toast_home_activity_speech);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && panel.getVisibility() != View.VISIBLE; i++) {
            bubbles.draw(canvas);
            Thread.sleep(50);
            long t = SystemClock.uptimeMillis();
            bubbles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 220, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(activity.getString(R.string.voice_toast_main_0),
                ((TextView) activity.findViewById(R.id.tv_toast_main_activity_speech)).getText().toString());

        activity.findViewById(R.id.bt_cancel_activity_speech).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, bubbles.getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.bt_cancel_activity_speech).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOnTheRightSideOfADrawnBubbleOpensIt() throws Exception {
        View bubbles = activity.findViewById(R.id.bubble_layout_activity_speech);
        View panel = activity.findViewById(R.id.ll_toast_home_activity_speech);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && panel.getVisibility() != View.VISIBLE; i++) {
            bubbles.draw(canvas);
            Thread.sleep(50);
            long t = SystemClock.uptimeMillis();
            // The first bubble rests at x 200 and is drawn 73 px to the right of it, out to x 373.
            bubbles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 350, 220, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(activity.getString(R.string.voice_toast_main_0),
                ((TextView) activity.findViewById(R.id.tv_toast_main_activity_speech)).getText().toString());
    }

    @Test
    public void openCommandsReachTheirScreens() {
        String[][] opens = {{"OpenSe", "MySettingActivity"}, {"OpenAl", "PrivateClockListActivity"},
                {"OpenMe", "MemoListActivity"}, {"OpenFr", "ContactActivity"}, {"OpenHl", "SpeechActivity"}};
        for (String[] open : opens) {
            dispatch("{\"service\":\"Open\",\"operation\":\"" + open[0] + "\"}");
            Intent started = shadowOf(activity).getNextStartedActivity();
            String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0).activityInfo.name;
            assertTrue(open[0] + " -> " + target, target.endsWith("." + open[1]));
        }
    }

    @Test
    public void unknownOrIncompleteCommandsToastAndReportFailure() {
        dispatch("{\"service\":\"weather\",\"text\":\"天气\"}");
        dispatch("{\"service\":\"lottery\",\"operation\":\"QUERY\",\"text\":\"开奖\"}");
        assertEquals(activity.getString(R.string.no_target_order) + "开奖", ShadowToast.getTextOfLatestToast());
        long failures = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.action.VOICEHELPFAILED".equals(i.getAction())).count();
        assertEquals(2, failures);
    }

    @Test
    public void trainQueryFallsBackToCityAndToday() {
        dispatch("{\"service\":\"train\",\"operation\":\"QUERY\",\"semantic\":{\"slots\":{\"category\":\"高铁\","
                + "\"startLoc\":{\"cityAddr\":\"北京\"},\"endLoc\":{\"areaAddr\":\"上海\",\"cityAddr\":\"上海市\"}}}}");
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("北京", query.getStringExtra("startLoc"));
        assertEquals("上海", query.getStringExtra("endLoc"));
        assertEquals(com.solsatec.plugin.im.utils.ChatDateUtils.getTodayDate(), query.getStringExtra("startDate"));
    }

    @Test
    public void translationOfSpokenTextIsShown() throws Exception {
        BackendServer server = new BackendServer();
        server.start(0);
        try {
            System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
            dispatch("{\"service\":\"translation\",\"operation\":\"TRANSLATION\",\"semantic\":{\"slots\":"
                    + "{\"source\":\"cn\",\"target\":\"en\",\"content\":\"你好 朋友\"}}}");
            Intent shown = null;
            for (int i = 0; i < 250 && shown == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                shown = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(AnswerActivity.class.getName(), shown.getComponent().getClassName());
            assertTrue(shown.getStringExtra("value"), shown.getStringExtra("value").matches("(?i)hello.*friend"));
        } finally {
            server.stop();
        }
    }

    /** The phone's address book with one contact. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[] {"_id", "display_name"});
                contacts.addRow(new Object[] {"7", "张三"});
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[] {"data1"});
            if ("contact_id = 7".equals(selection)) phones.addRow(new Object[] {"13800000000"});
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void callsAndTextsGoToTheSpokenContact() {
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        dispatch("{\"service\":\"telephone\",\"operation\":\"CALL\",\"semantic\":{\"slots\":{\"name\":\"张三\"}}}");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://13800000000", call.getDataString());

        dispatch("{\"service\":\"message\",\"operation\":\"SEND\",\"semantic\":{\"slots\":{\"target\":\"张三\",\"content\":\"晚点到\"}}}");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:13800000000", sms.getDataString());
        assertEquals("晚点到", sms.getStringExtra("sms_body"));

        dispatch("{\"service\":\"telephone\",\"operation\":\"CALL\",\"semantic\":{\"slots\":{\"name\":\"李四\"}}}");
        assertEquals(activity.getString(R.string.no_contact) + "李四", ShadowToast.getTextOfLatestToast());
        assertEquals("com.action.VOICEHELPFAILED",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void memoIsSavedAndScheduleOpensTheAlarmForm() {
        dispatch("{\"service\":\"memo\",\"operation\":\"memo\",\"semantic\":{\"slots\":{\"content\":\"带钥匙\"}}}");
        assertEquals(activity.getString(R.string.memo_added_success), ShadowToast.getTextOfLatestToast());

        dispatch("{\"service\":\"schedule\",\"operation\":\"CREATE\",\"semantic\":{\"slots\":{\"content\":\"开会\","
                + "\"datetime\":{\"date\":\"2026-12-21\",\"time\":\"08:00:00\"}}}}");
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(form.getComponent().getClassName().endsWith("AddPrivateClockActivity"));
        assertEquals("2026-12-21", form.getStringExtra("CLOCK_DATE"));
        assertEquals("开会", form.getStringExtra("CLOCK_CONTENT"));
    }
}
