package com.solsatec.plugin.cast.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.media.RingtoneManager;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.telephony.SmsManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solsatec.AppUnderTest;
import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.User.dao.SuserDbHelper;
import com.solsatec.plugin.User.views.HealthyDataActivity;
import com.solsatec.plugin.cast.FileSendInThis.uientity.IInfo;
import com.solsatec.plugin.cast.views.FileSendActivity;
import com.solsatec.plugin.cast.views.WearUpdateActivity;
import com.solsatec.plugin.cast.views.WifiActivity;
import com.solsatec.model.Cast_Notice;
import com.solsatec.plugin.cast.db.NoticeDao;
import com.solsatec.plugin.cast.watch.manager.NotificationMonitor;
import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.service.AsuService;
import com.solsatec.stubs.WatchStandIn;
import com.solsatec.stubs.BackendServer;
import com.solsatec.util.AppConfig;
import com.solsatec.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Watch jobs run through MessageService as the watch drives them over the Bluetooth link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.class)
public class WatchJobsTest {
    private static final String USER = "13800000000";
    private BackendServer server;
    private WatchStandIn watch;
    private Application app;

    @Before
    public void connect() throws Exception {
        server = new BackendServer();
        server.start(0);
        System.setProperty("asu.server", "http://127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
        PreferenceUtil prefs = PreferenceUtil.getInstance(app);
        prefs.putString("USER_ID", "1");
        prefs.putString("USER_NAME", USER);
        prefs.putString("PHONE_PWD", "pw");
        for (String notice : new String[]{"message", "im", "remind", "call"}) {
            new NoticeDao(app).save(new Cast_Notice(null, "", notice, true, true, notice));
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        Robolectric.buildService(MessageService.class, new Intent().putExtra("DEVICE_BROADCAST", device))
                .create().startCommand(0, 1);
        for (int i = 0; i < 200 && !MessageService.isConnected(); i++) idleFor(20);
        assertTrue(MessageService.isConnected());
        watch = WatchStandIn.attach(5000);
    }

    @After
    public void disconnect() throws Exception {
        watch.close();
        for (int i = 0; i < 200 && MessageService.isConnected(); i++) idleFor(20);
        // Later test classes start as a fresh process would: no link was ever made.
        Field link = MessageService.class.getDeclaredField("btConnection");
        link.setAccessible(true);
        link.set(null, null);
        System.clearProperty("asu.server");
        System.clearProperty("asu.p2p.host");
        server.stop();
    }

    /** Runs the phone's main looper for a while (e.g. for a reply that should not come). */
    static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private JSONObject ask(int action, String data, int reply) throws Exception {
        watch.send(action, "code" + action, 1000, data, null);
        JSONObject m = watch.expect(reply);
        assertEquals("code" + action, m.getString("code"));
        return m;
    }

    @Test
    public void handshakeOfTheBoundAccountSyncsTheWatchSettings() throws Exception {
        assertEquals(1000, ask(1061, "{\"appId\":\"" + USER + "\",\"psn\":\"P1\"}", 1061).getIntValue("message"));
        watch.expect(3000);
        watch.expect(1066);
        watch.expect(1033);
        watch.expect(1035);
        watch.expect(1048);
    }

    @Test
    public void aPacketWithoutBodyLeavesTheLinkUp() throws Exception {
        watch.send(1065, "nobody", 1000, "{}", null, false);
        ask(1065, "{\"mode\":1}", 1065);
    }

    @Test
    public void handshakeOfAnotherAccountIsRefused() throws Exception {
        assertEquals(106101, ask(1061, "{\"appId\":\"13900000000\",\"psn\":\"P1\"}", 1061).getIntValue("message"));
    }

    @Test
    public void incomingSmsGoesToTheWatch() throws Exception {
        byte[] pdu = hex("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07");
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu}));
        assertEquals("How are you?", watch.expect(1005).getJSONObject("data").getString("content"));
    }

    @Test
    public void watchSendsAnSmsThroughThePhone() throws Exception {
        assertEquals(1000, ask(1007, "{\"phones\":\"10086\",\"content\":\"hi\"}", 1007).getIntValue("message"));
        assertEquals("10086", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
    }

    @Test
    public void imTextAndVoiceGoToTheWatch() throws Exception {
        app.sendBroadcast(new Intent("IM_TEXT_ACTION").putExtra("IM_TEXT_DATA",
                "{\"name\":\"Li\",\"appId\":\"13900000000\",\"text\":\"hello\",\"time\":1}"));
        assertEquals("hello", watch.expect(1011).getJSONObject("data").getString("text"));
        File voice = new File(app.getFilesDir(), "v.amr");
        Files.write(voice.toPath(), new byte[]{5, 6, 7, 8});
        app.sendBroadcast(new Intent("IM_SOUND_ACTION").putExtra("IM_SOUND_DATA", "{\"name\":\"Li\",\"appId\":\"13900000000\",\"time\":1,"
                + "\"length\":2,\"fileSize\":4,\"fileName\":\"" + voice.getPath() + "\",\"fileExtension\":\"amr\"}"));
        JSONObject m = watch.expect(1012);
        assertEquals(4, m.getBytes("file").length);
        assertEquals("Li", m.getJSONObject("data").getString("name"));
    }

    @Test
    public void alarmGoesToTheWatch() throws Exception {
        app.sendBroadcast(new Intent("COM.SOLSATEC.REMINDER.CLOCK_ACTION").putExtra("title", "开会"));
        assertEquals("开会", watch.expect(1017).getJSONObject("data").getString("title"));
    }

    @Test
    public void findPhoneRingsAndVibrates() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        ask(1038, "{\"cmd\":1}", 1038);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        ask(1038, "{\"cmd\":0}", 1038);
        assertTrue(!shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void castModeIsBroadcastAndAcknowledged() throws Exception {
        ask(1065, "{\"mode\":2}", 1065);
        assertEquals(2, MessageService.castMode);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "DESK_MODE_ACTION".equals(i.getAction())));
    }

    @Test
    public void serverTimePlaceAndWeatherOfTheLocatedCityGoToTheWatch() throws Exception {
        Robolectric.buildService(AsuService.class).create(); // the resident service locates the phone
        idleFor(40);
        JSONObject data = ask(1021, "{}", 1021).getJSONObject("data");
        assertEquals("北京市", data.getString("position"));
        assertTrue(data.getLongValue("time") > 0);
        assertTrue(data.getString("temperature"), data.getString("temperature").endsWith("℃"));
        assertFalse(data.getString("weatherTitle").isEmpty());
        assertFalse(data.getString("weatherId").isEmpty());
    }

    @Test
    public void airControlCommandReachesTheServerAndIsAnsweredAs2003() throws Exception {
        assertEquals(1000, ask(2003, "{\"cmd\":1,\"option\":1}", 2003).getIntValue("message"));
    }

    @Test
    public void pickedFileGoesToTheWatchOverItsWifi() throws Exception {
        System.setProperty("asu.p2p.host", "127.0.0.1");
        Files.write(new File(Environment.getExternalStorageDirectory(), "plan.txt").toPath(), "8:00 run".getBytes(StandardCharsets.UTF_8));
        WifiInfo net = ShadowWifiInfo.newInstance();
        shadowOf(net).setSSID("Net-2");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(net);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FileSendActivity send = Robolectric.buildActivity(FileSendActivity.class).setup().get();
        send.findViewById(R.id.bt_text_activity_send_fast).performClick();
        idleFor(20);
        ListView list = (ListView) send.findViewById(R.id.lv_text_fragment_layout);
        int row = -1;
        for (int i = 0; i < 100 && row < 0; i++, idleFor(20)) {
            for (int r = 0; r < list.getAdapter().getCount(); r++) {
                if ("plan.txt".equals(((IInfo) list.getAdapter().getItem(r)).getFileName())) row = r;
            }
        }
        watch.settings.put("connectName", "Net-3"); // the watch on another Wi-Fi: the message, the chooser back
        list.performItemClick(null, row, row);
        send.findViewById(R.id.send_activity_asufile_send_fast).performClick();
        watch.expect(1041);
        View chooser = send.findViewById(R.id.ll_home_choose_file_activity_asufile_send_fast);
        for (int i = 0; i < 100 && chooser.getVisibility() != View.VISIBLE; i++) idleFor(20);
        assertEquals(send.getString(R.string.different_wifi_name), ShadowToast.getTextOfLatestToast());

        watch.settings.put("connectName", "Net-2");
        list.performItemClick(null, row, row);
        send.findViewById(R.id.send_activity_asufile_send_fast).performClick();
        JSONObject asked = watch.expect(1041).getJSONObject("data");
        assertEquals("Net-2", asked.getString("wifiName"));
        assertEquals(8, asked.getIntValue("size"));
        for (int i = 0; i < 250 && !watch.files.containsKey("plan.txt"); i++) idleFor(20);
        assertEquals("8:00 run", new String(watch.files.get("plan.txt"), StandardCharsets.UTF_8));
    }

    @Test
    public void fileSendToAWatchOnNoWifiGivesTheChooserBack() throws Exception {
        Files.write(new File(Environment.getExternalStorageDirectory(), "plan.txt").toPath(), "8:00 run".getBytes(StandardCharsets.UTF_8));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FileSendActivity send = Robolectric.buildActivity(FileSendActivity.class).setup().get();
        send.findViewById(R.id.bt_text_activity_send_fast).performClick();
        idleFor(20);
        ListView list = (ListView) send.findViewById(R.id.lv_text_fragment_layout);
        int row = -1;
        for (int i = 0; i < 100 && row < 0; i++, idleFor(20)) {
            for (int r = 0; r < list.getAdapter().getCount(); r++) {
                if ("plan.txt".equals(((IInfo) list.getAdapter().getItem(r)).getFileName())) row = r;
            }
        }
        list.performItemClick(null, row, row);
        send.findViewById(R.id.send_activity_asufile_send_fast).performClick(); // the watch has joined no Wi-Fi
        watch.expect(1041);
        View chooser = send.findViewById(R.id.ll_home_choose_file_activity_asufile_send_fast);
        for (int i = 0; i < 100 && chooser.getVisibility() != View.VISIBLE; i++) idleFor(20);
        assertEquals(View.VISIBLE, chooser.getVisibility());
    }

    @Test
    public void watchWifiListDrawsItsNetworks() throws Exception {
        WifiActivity screen = Robolectric.buildActivity(WifiActivity.class).setup().get();
        watch.expect(1025);
        ((com.rey.material.widget.Switch) screen.findViewById(R.id.cb_state)).setChecked(true);
        watch.expect(1026);
        ListView list = (ListView) screen.findViewById(R.id.lv_wifi);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 3; i++) idleFor(20);
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("Net-" + (i + 1), ((TextView) row.findViewById(R.id.tv_wifi_name)).getText().toString());
        }
    }

    @Test
    public void offeredFirmwareUpdateIsStartedOnTheWatch() throws Exception {
        watch.settings.put("isUpdate", 1);
        WearUpdateActivity update = Robolectric.buildActivity(WearUpdateActivity.class).setup().get();
        TextView button = (TextView) update.findViewById(R.id.btn_update);
        button.performClick();
        assertEquals(0, watch.expect(1055).getJSONObject("data").getIntValue("actionType"));
        String offered = update.getString(R.string.cast_activity_wear_update_check_now);
        for (int i = 0; i < 100 && !offered.equals(button.getText().toString()); i++) idleFor(20);
        assertEquals(offered, button.getText().toString());
        button.performClick();
        assertEquals(1, watch.expect(1055).getJSONObject("data").getIntValue("actionType"));
    }

    @Test
    public void watchVoiceBecomesText() throws Exception {
        watch.send(1006, "code1006", 1000, "{\"fileName\":\"v1\",\"fileExtension\":\"txt\",\"length\":2}",
                "明天开会".getBytes(StandardCharsets.UTF_8));
        JSONObject m = watch.expect(1006);
        assertEquals("明天开会", m.getJSONObject("data").getString("content"));
    }

    @Test
    public void voiceAssistantAnswersASemanticResult() throws Exception {
        String semantic = "{\\\"service\\\":\\\"schedule\\\",\\\"operation\\\":\\\"CREATE\\\",\\\"text\\\":\\\"提醒我开会\\\"}";
        JSONObject m = ask(2000, "{\"dataType\":0,\"textValue\":\"" + semantic + "\"}", 2000);
        assertEquals(1000, m.getIntValue("message"));
        assertEquals("schedule", m.getJSONObject("data").getString("service"));
    }

    @Test
    public void wearLogIsPulledOnScreenOffAndSaved() throws Exception {
        ask(1061, "{\"appId\":\"\",\"psn\":\"P1\"}", 1061);
        watch.expect(1014);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        watch.expect(1056);
        watch.send(1056, "log1", 1000, "{\"surplusFiles\":0,\"fileName\":\"w1\",\"fileExtension\":\"log\",\"length\":3}",
                "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("w1", watch.expect(1056).getJSONObject("data").getString("deleteFileName"));
        assertEquals("abc", new String(Files.readAllBytes(new File(AppConfig.solsatecDir + "wearLog/w1.log").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void otherAppsNotificationGoesToTheWatch() throws Exception {
        PreferenceUtil.getInstance(app).putBoolean("THIRD_NOTICE", true);
        new NoticeDao(app).save(new Cast_Notice(null, "", "wechat", true, false, "com.tencent.mm"));
        NotificationMonitor monitor = Robolectric.buildService(NotificationMonitor.class).create().get();
        Notification n = new Notification.Builder(app, "c").setContentTitle("Zhang").setContentText("晚上吃饭").build();
        StatusBarNotification sbn = new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 7, null, 0, 0, 0, n,
                Process.myUserHandle(), 1L);
        shadowOf(monitor).addActiveNotification(sbn);
        monitor.onNotificationPosted(sbn);
        assertEquals("晚上吃饭", watch.expect(1008).getJSONObject("data").getString("content"));
    }

    @Test
    public void notificationWithOnlySubTextGoesToTheWatchAsItsSubText() throws Exception {
        PreferenceUtil.getInstance(app).putBoolean("THIRD_NOTICE", true);
        new NoticeDao(app).save(new Cast_Notice(null, "", "wechat", true, false, "com.tencent.mm"));
        NotificationMonitor monitor = Robolectric.buildService(NotificationMonitor.class).create().get();
        Notification n = new Notification.Builder(app, "c").setContentTitle("Zhang").setSubText("2条新消息").build();
        StatusBarNotification sbn = new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 8, null, 0, 0, 0, n,
                Process.myUserHandle(), 1L);
        shadowOf(monitor).addActiveNotification(sbn);
        monitor.onNotificationPosted(sbn);
        assertEquals("2条新消息", watch.expect(1008).getJSONObject("data").getString("content"));
    }

    public static class CallLogProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{"13912345678", null, 1000L});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void missedCallGoesToTheWatchWithItsArea() throws Exception {
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "13912345678");
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "13912345678");
        JSONObject call = watch.expect(1028).getJSONArray("data").getJSONObject(0);
        assertEquals("13912345678", call.getString("phone"));
        assertTrue(call.getString("position").endsWith("中国移动"));
    }

    @Test
    public void activationIsRegisteredWithTheServer() throws Exception {
        assertEquals(1000, ask(1059, "{\"castPSN\":\"P1\"}", 1059).getIntValue("message"));
    }

    @Test
    public void stepsFromTheWatchAreStoredAndShownOnTheHealthScreen() throws Exception {
        Calendar eight = Calendar.getInstance();
        eight.set(Calendar.HOUR_OF_DAY, 8);
        long nine = eight.getTimeInMillis() + 3600000;
        assertEquals(1000, ask(1046, "{\"userName\":\"" + USER + "\",\"healthData\":[{\"time\":" + eight.getTimeInMillis()
                + ",\"steps\":456},{\"time\":" + nine + ",\"steps\":321}]}", 1046).getIntValue("message"));
        JSONObject today = JSON.parseObject(PluginManager2.getInstance(app).getSportJson()).getJSONArray("healthData").getJSONObject(0);
        assertEquals(777, today.getIntValue("stepNum"));
        assertEquals(2, today.getJSONArray("hours").size());
        Suser me = new Suser(); // as the login left it
        me.setId("1");
        me.setPhone(USER);
        new SuserDbHelper(app).save(me);
        HealthyDataActivity health = Robolectric.buildActivity(HealthyDataActivity.class).setup().get();
        assertEquals("777", ((TextView) health.findViewById(R.id.tv_current_step_count)).getText().toString());
    }

    @Test
    public void weekAndFriendRanksGoToTheWatch() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            post("user/sendVcode", "phoneNo=" + USER + "&type=1");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("verification code (\\d{6})").matcher(log.toString("UTF-8"));
        assertTrue(code.find());
        String id = JSON.parseObject(post("user/register", "phoneNo=" + USER + "&passwd=pw&vcode=" + code.group(1))).getString("id");
        PreferenceUtil.getInstance(app).putString("USER_ID", id);
        assertEquals(0, ask(1023, "{\"userName\":\"" + USER + "\"}", 1023).getJSONObject("data").getIntValue("steps"));
        JSONObject ranks = ask(1024, "{\"totalPage\":1,\"pageCount\":10}", 1024).getJSONObject("data");
        assertEquals(USER, ranks.getJSONArray("ranks").getJSONObject(0).getString("name"));
    }

    @Test
    public void reminderCreatedOnTheWatchIsSavedAndConfirmed() throws Exception {
        JSONObject data = ask(2001, "{\"type\":0,\"time\":\"2030-01-02 08:30:00\",\"content\":\"开会\"}", 2001).getJSONObject("data");
        assertEquals("开会", data.getString("content"));
    }

    @Test
    public void reminderWithQuotesInItsTextIsConfirmed() throws Exception {
        JSONObject data = ask(2001, "{\"type\":0,\"time\":\"2030-01-02 08:30:00\",\"content\":\"给\\\"妈妈\\\"打电话\"}", 2001).getJSONObject("data");
        assertEquals("给\"妈妈\"打电话", data.getString("content"));
    }

    @Test
    public void imVoiceFromTheWatchIsAcknowledged() throws Exception {
        watch.send(1016, "code1016", 1000, "{\"userName\":\"Li\",\"fileName\":\"im1\",\"fileExtension\":\"amr\",\"length\":2}",
                new byte[]{1, 2, 3});
        assertEquals(1000, watch.expect(1016).getIntValue("message"));
        assertTrue(new File(AppConfig.solsatecDir + "im1.amr").exists());
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/main/app/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
