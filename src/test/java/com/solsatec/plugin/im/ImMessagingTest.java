package com.solsatec.plugin.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.solsatec.AppUnderTest;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.views.ChatActivity;
import com.solsatec.plugin.im.views.VoiceCallActivity;
import com.solsatec.stubs.BackendServer;
import com.solsatec.views.MainActivity;
import com.solsatec.views.MainActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Chat, sending by spoken name, incoming messages and incoming calls, run in the app itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class ImMessagingTest {
    private static final String ME = "13800000001";
    private AsuApplication app;
    private BackendServer server;
    private ActivityController<MainActivity> running;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
        app = (AsuApplication) RuntimeEnvironment.getApplication();
        MainActivityTest.register(server, ME);
        running = MainActivityTest.logIn(ME);
        main = running.get();
    }

    @After
    public void stopServer() {
        System.clearProperty("asu.server");
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ToastUtils shows its toast from a helper thread through the main looper. */
    private static String toast() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static String lastText(String conversation) {
        EMMessage last = EMChatManager.getInstance().getAllConversations().get(conversation).getLastMessage();
        return ((TextMessageBody) last.getBody()).getMessage();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void typedTextIsSentAndShownInTheChatAndItsSixMoreButtonsFit() {
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "13800000002").putExtra("chatType", 1)).setup();
        ChatActivity chat = screen.get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("你好");
        chat.findViewById(R.id.btn_send).performClick();
        idle();

        ListView list = (ListView) chat.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("你好", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.msg_status).getVisibility());
        assertEquals("你好", lastText("13800000002"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());

        chat.findViewById(R.id.btn_more).performClick();    // the picture, video, location and call buttons
        idle();
        ViewGroup buttons = (ViewGroup) chat.findViewById(R.id.ll_btn_container);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button b = (Button) buttons.getChildAt(i);
            assertTrue(b.getText() + " squeezed", b.getWidth() >= b.getMinWidth() && b.getRight() <= buttons.getWidth());
        }
        screen.pause().stop().destroy();
    }

    /** The phone's media store, as far as the camera intent's file scan goes: it notes the file. */
    public static class MediaScanner extends ImMediaAndCallTest.Videos {
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            return new Bundle();
        }
    }

    @Test
    public void photoTakenWhileTheChatIsRecreatedIsSent() throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "13800000002").putExtra("chatType", 1)).setup();
        screen.get().findViewById(R.id.btn_take_picture).performClick();
        screen.recreate(); // the system recreates the chat while the camera app is open
        FileOutputStream photo = new FileOutputStream(MediaScanner.scanned); // the camera app writes the photo
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        photo.close();
        shadowOf(screen.get()).callOnActivityResult(18, Activity.RESULT_OK, null);
        idle();
        EMMessage last = EMChatManager.getInstance().getAllConversations().get("13800000002").getLastMessage();
        assertEquals(EMMessage.Type.IMAGE, last.getType());
        FutureTask<Void> shown = new FutureTask<>(() -> null); // the row's image loader ends before the app does
        AsyncTask.SERIAL_EXECUTOR.execute(shown);
        shown.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void textForAContactNamedByVoiceGoesToThatContact() throws InterruptedException {
        Suser friend = new Suser();
        friend.setId("2");
        friend.setPhone("13800000003");
        friend.setNikeName("张三");
        ContactCache.getInstance(app).saveContact(friend);

        PluginManager2.getInstance(app).sendImText("晚上见", "张三");
        assertEquals("晚上见", lastText("13800000003"));
        assertTrue(toast().contains("晚上见") && toast().contains("13800000003"));

        PluginManager2.getInstance(app).sendImText("在吗", "李四");
        assertEquals(app.getString(R.string.no_target_contact), toast());
    }

    @Test
    public void incomingTextOnAnotherTabIsCountedNotifiedForwardedAndListed() {
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.main_tabs);
        tabs.getChildAt(0).performClick();
        running.pause().stop(); // the user leaves the app on the home tab; in front, the IM screen takes messages
        IMPlugin.getInstance().sendTextMessage(ME, "到家了 \"ok\"");
        idle();
        TextView badge = (TextView) tabs.getChildAt(1).findViewById(R.id.tv_plugin_message);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(ME + ": 到家了 \"ok\"", shadowOf(shown).getContentText().toString());
        EMChatManager.getInstance().login("13800000002", "pw", ImFriendsTest.IGNORE); // then another writes
        EMMessage other = EMMessage.createSendMessage(EMMessage.Type.TXT);
        other.addBody(new TextMessageBody("在吗"));
        other.setReceipt(ME);
        EMChatManager.getInstance().sendMessage(other, ImFriendsTest.IGNORE);
        EMChatManager.getInstance().login(ME, "pw", ImFriendsTest.IGNORE);
        idle();
        Notification last = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("13800000002", shadowOf(last.contentIntent).getSavedIntent().getStringExtra("userId"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent toWatch = null;
        for (Intent i : sent) {
            if ("IM_TEXT_ACTION".equals(i.getAction())) toWatch = i;
        }
        assertEquals(app.getPackageName(), toWatch.getPackage()); // for the app's own watch service alone
        JSONObject data = JSON.parseObject(toWatch.getStringExtra("IM_TEXT_DATA"));
        assertEquals("到家了 \"ok\"", data.getString("text"));
        assertEquals(ME, data.getString("appId"));

        running.restart().resume();
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(4).performClick();
        tabs.getChildAt(1).performClick();
        ListView conversations = (ListView) main.findViewById(R.id.lv_messages);
        assertEquals(2, conversations.getAdapter().getCount());
    }

    /** Lets the given seconds pass frame by frame, so animations move with the clock. */
    private static void frames(int seconds) {
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aStoppedVoiceMessageShowsItsLengthAgain() throws Exception {
        File voice = new File(app.getExternalFilesDir(null), "voice.amr");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[64]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        EMMessage sent = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        sent.addBody(new VoiceMessageBody(voice, 10));
        sent.setReceipt("13800000002");
        EMChatManager.getInstance().sendMessage(sent, ImFriendsTest.IGNORE);
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "13800000002").putExtra("chatType", 1)).setup();
        ListView list = (ListView) screen.get().findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        TextView seconds = (TextView) row.findViewById(R.id.tv_length);

        row.findViewById(R.id.fl_bubble).performClick();    // play, then stop after 3 of its 10 seconds
        frames(3);
        assertEquals("3", seconds.getText().toString());
        row.findViewById(R.id.fl_bubble).performClick();
        frames(3);
        assertEquals("10", seconds.getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void incomingCallOpensTheCallScreen() {
        app.sendBroadcast(new Intent(EMChatManager.getInstance().getIncomingCallBroadcastAction())
                .putExtra("from", "13800000002").putExtra("type", "voice"));
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13800000002", started.getStringExtra("username"));
        assertTrue(started.getBooleanExtra("isComingCall", false));
    }
}
