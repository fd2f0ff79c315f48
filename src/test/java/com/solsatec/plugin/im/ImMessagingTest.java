package com.solsatec.plugin.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsatec.AppUnderTest;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.views.ChatActivity;
import com.solsatec.plugin.im.views.VoiceCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Chat, sending by spoken name, incoming messages and incoming calls, run in the app itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class ImMessagingTest {
    /**
     * The app as a device starts it: a new process (no plugin singletons or IM caches left from an earlier run) that is
     * in the running-process list (IMPlugin checks it).
     */
    private static final String ME = "13800000001";
    private AsuApplication app;

    @Before
    public void signIn() {
        app = (AsuApplication) RuntimeEnvironment.getApplication();
        app.saveUser("1", ME, "token", "");
        EMChatManager.getInstance().login(ME, "secret", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
        IMPlugin.getInstance().markAppInited();
        idle();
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
    public void incomingTextIsForwardedToTheWatchAndCounted() {
        // the main screen's IM tab holds the badge
        FrameLayout tab = new FrameLayout(app);
        TextView badge = new TextView(app);
        badge.setId(R.id.tv_plugin_message);
        tab.addView(badge);
        IMPlugin.getInstance().setView(tab);

        IMPlugin.getInstance().sendTextMessage(ME, "到家了");
        idle();
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent toWatch = null;
        for (Intent i : sent) {
            if ("IM_TEXT_ACTION".equals(i.getAction())) toWatch = i;
        }
        String data = toWatch.getStringExtra("IM_TEXT_DATA");
        assertTrue(data, data.contains("\"text\":\"到家了\"") && data.contains("\"appId\":\"" + ME + "\""));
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
