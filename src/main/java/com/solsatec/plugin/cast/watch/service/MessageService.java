/*
 * Keeps a Bluetooth link to a watch device and carries traffic both ways. It pushes phone events
 * (SMS, IM text and voice, reminders, third-party notices) to the device, and it answers commands
 * the device sends. A command bundle reaches dispatchCommand, which decodes a length-prefixed JSON
 * CommData and routes it by action code to a handler; each handler replies through the SendHelper
 * singleton with a status code and a callback object. Connection state, the TransferManager, the
 * cast mode and the log-upload flag are static so other classes can read them, while the device,
 * appId and castPsn live on the instance. onCreate registers the listeners, onStartCommand starts
 * the connection, and the handshake in handleValidation sets the castPsn that syncConfig later
 * uses to look up the stored config.
 */
package com.solsatec.plugin.cast.watch.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.nfc.FormatException;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.model.Cast_Config;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.model.User_Memo;
import com.solsatec.model.User_PrivateClock;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.cast.control.CastUtil;
import com.solsatec.plugin.cast.db.ConfigDao;
import com.solsatec.plugin.cast.db.NoticeDao;
import com.solsatec.plugin.cast.db.VipContactDao;
import com.solsatec.plugin.cast.remote.VipRequest;
import com.solsatec.plugin.cast.watch.ReceiveHelper;
import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.plugin.cast.watch.manager.BluetoothManager;
import com.solsatec.plugin.cast.watch.manager.WatchController;
import com.solsatec.plugin.cast.watch.model.CommData;
import com.solsatec.plugin.cast.watch.model.IMSoundMessage;
import com.solsatec.plugin.cast.watch.model.MemoInfo;
import com.solsatec.plugin.cast.watch.model.OtherMessage;
import com.solsatec.plugin.cast.watch.model.SMSMessage;
import com.solsatec.plugin.cast.watch.model.TaskInfo;
import com.solsatec.plugin.cast.watch.model.TemperatureWeatherTimeLocation;
import com.solsatec.plugin.cast.watch.model.VIPContactInfo;
import com.solsatec.plugin.cast.watch.utils.ActivationManager;
import com.solsatec.plugin.cast.watch.utils.AirControlSender;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.plugin.cast.watch.utils.ByteUtils;
import com.solsatec.plugin.cast.watch.utils.CallStateListener;
import com.solsatec.plugin.cast.watch.utils.ModeActions;
import com.solsatec.plugin.cast.watch.utils.SmsUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.PreferenceUtil;

import org.lorberia.control.bluetooth.BluetoothWcsTransfer;
import org.solsatec.transport.TransferManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returned as a started service only, because onBind returns null; it keeps running after
 * onStartCommand returns START_STICKY.
 */
public class MessageService extends Service {
    private final String tag = "MessageService";
    /**
     * True from the moment connectDevice hands a device to TransferManager, so onStartCommand does
     * not start a second attempt while one is pending.
     */
    boolean connecting = false;
    /**
     * Mode set by handleCastMode: 1 goes with the wrist-mode action, 2 with the desk-mode action
     * and 3 with the wall-mode action.
     */
    public static int castMode = 1;
    String appId;
    /**
     * Device identifier read from the handshake data in handleValidation; syncConfig uses it as
     * the key for ConfigDao.getConfig.
     */
    private String castPsn;

    /**
     * Shared transport; connectDevice assigns it from TransferManager.getInstance() and points its
     * handler at btHandler.
     */
    private static TransferManager btConnection;

    /**
     * Last device a connection was started for; reconnect only reconnects a device with this same
     * address.
     */
    private BluetoothDevice prvConnected;
    BluetoothDevice watchDevice;

    /**
     * flag for connect status
     */
    static boolean connected = false;

    /**
     * flag for auto reconnect when connection breaks.
     */
    static boolean autoReconnect = true;

    /**
     * Receives the transport's messages, because connectDevice installs it with setHandler before
     * calling connect.
     */
    private Handler btHandler = new BluetoothMessageHandler(this);
    /**
     * Registered for the SMS, phone, IM, notification, reminder, logout, screen-off, headset and
     * BT_CONNECT actions in initReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new MessageBroadcastReceiver(this);

    /**
     * 上次上传日志已超过24小时或从未上传时为true
     */
    public static boolean wearLogUploadDue = false;
    // 是否正在搜索手机
    boolean searchingPhone = false;

    /**
     * 搜索手机的声音定时器
     */
    MediaPlayer ringPlayer;
    /**
     * startRinging posts ringRunnable here after 100 ms and stopRinging removes it, so both must
     * use this same handler.
     */
    Handler mediaHandler = new Handler();
    Runnable ringRunnable = new PlaybackToggleTask(this);
    private Vibrator vibrator;

    // 声音资源定时器
    private final Handler soundHandler = new Handler();

    // 焦点变化
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private AudioManager audioManager;

    // 通话状态监听
    private PhoneStateListener phoneListener;

    /**
     * syncConfig posts syncRunnable here with a 1000 ms delay.
     */
    Handler syncHandler = new Handler();
    Runnable syncRunnable = new ServiceTickTask(this);

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the only way to reach the service is through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logInfo(tag, "MessageService is onCreate");
        // Registration happens once per service instance here; onDestroy undoes the receiver and
        // phone-listener parts.
        initReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the call-state listener is detached by passing
        // LISTEN_NONE.
        destroyReceiver();
        if (phoneListener != null) {
            TelephonyManager telMan = (TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE);
            telMan.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logInfo(tag, "MessageService onStartCommand");

        // The static connected flag decides whether this start request does anything; a start
        // while already connected only logs.
        if (!connected) {
            LogUtil.logInfo(tag, "bt is not connected");
            if (connecting) {
                LogUtil.logInfo(tag, "bt is connecting,don't connected again");
            } else if (intent != null) {
                    // The device comes from the "DEVICE_BROADCAST" extra. With START_STICKY the
                    // system may restart the service with a null intent, which the branch above
                    // this one catches.
                    watchDevice = intent
                            .getParcelableExtra("DEVICE_BROADCAST");
                if (watchDevice != null) {
                    connectDevice(watchDevice);
                } else {
                    LogUtil.logError(tag, "no device info");
                }

            } else {
                LogUtil.logError(tag, "onStartCommand intent is null");
            }

        } else {
            LogUtil.logInfo(tag, "bt has connected");
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * 腕投主动向手机发起指令处理
     */
    private CommData parseCommData(Bundle bundle, byte[] data) {
        // 获取手表发送的数据，都是json格式的字符串
        data = bundle.getByteArray("data");

        // Layout is a 4-byte length, then that many bytes of UTF-8 JSON. For example, a 10-byte
        // array whose first four bytes decode to 6 yields bytes 4 through 9 as the JSON text.
        if (data == null || data.length < 4) {
            LogUtil.logError(tag, "comm data too short");
            return null;
        }

        byte[] params = new byte[4];
        System.arraycopy(data, 0, params, 0, 4);
        int size = ByteUtils.bytesToInt(params);

        // The declared size has to fit in the bytes after the prefix; a negative value or one
        // larger than data.length - 4 returns null before any copy.
        if (size < 0 || size > data.length - 4) {
            LogUtil.logError(tag, "comm data length invalid:" + size);
            return null;
        }

        // 读取数据
        params = new byte[size];
        System.arraycopy(data, 4, params, 0, size);

        String jsonData = new String(params, Charset.forName("UTF-8"));
        LogUtil.logInfo(tag, "接收腕投主动发送的数据:" + jsonData);
        CommData request = null;

        try {
            // A parse failure is only logged, so the method returns null, and dispatchCommand
            // treats that the same as a missing payload.
            request = JsonUtil.parseObject(jsonData, CommData.class);
        } catch (Exception e) {
            LogUtil.logError(tag, "json Parse to CommData fail:"
                    + e.getMessage());
        }

        // 移除已经读取的数据
        byte[] tempData = new byte[data.length - params.length - 4];
        System.arraycopy(data, 4 + params.length, tempData, 0, tempData.length);
        return request;
    }

    /**
     * Sends the given code and JSON through sendSportDays; sendLocalSettings uses it to push the
     * sport settings with state 1000.
     */
    private void sendReply(int code, String data) {
        SportDaysCallback callback = new SportDaysCallback(MessageService.this);
        SendHelper sendHelper = SendHelper.getInstance(MessageService.this);
        sendHelper.sendSportDays(code, data, callback);
    }

    /**
     * 根据Intent接收到的Action进行相应的业务处理
     */
    void dispatchCommand(final Bundle extras) {
        // The action code and package come from the bundle extras, while the JSON payload comes
        // from the "data" byte array that parseCommData decodes.
        final String packageName = extras.getString("package");
        final String action = extras.getString("action");

        final SendHelper sendHelper = SendHelper
                .getInstance(MessageService.this);

        byte[] data = null;

        // Every action, including those forwarded to ReceiveHelper or rebroadcast, is dropped when
        // the payload cannot be decoded.
        final CommData request = parseCommData(extras, data);

        if (request == null) {
            LogUtil.logError(tag, "no comm data for action:" + action);
            return;
        }

        LogUtil.logInfo("Receive", "action:" + action + " pkgName:"
                + packageName + " data:" + request.toString());

        // Action 1007 sends the payload text as an SMS; the watch gets status 1000 when sendSms
        // returns true and 9999 otherwise.
        if ("1007".equals(action)) {
            // 主动发送短信
            String message = request.getData().toString();
            SmsUtil smsUtil = SmsUtil.getInstance(MessageService.this);
            boolean isSendSuccess = smsUtil.sendSms(message);
            if (isSendSuccess) {
                replySmsResult(request.getCode(), 1000);
            } else {
                replySmsResult(request.getCode(), 9999);
            }
        } else if ("1010".equals(action)) {
            // 读取短信
            LogUtil.logInfo(tag, "receive wear sms already read");
        } else if ("1013".equals(action)) {
            // 读取IM
            LogUtil.logInfo(tag, "receive im message read action");
        } else if ("1021".equals(action)) {
            LogUtil.logInfo(tag, "腕投获取气温、天气、时间、地理位置接口");
            // 获取气温，天气，时间，位置接口
            sendWeather(request.getCode());
        } else if (action.equals("1022")) {
            // 获取最近的气温情况
            LogUtil.logInfo(tag, "腕投获取最近的天气、温度情况");
        } else if (action.equals("1023")) {
            // 获取个人排名信息接口
            LogUtil.logInfo("Receive", "运动健康获取个人排名信息接口*");
            sendWeekRank(request);
        } else if (action.equals("1024")) {
            // 获取好友运动排名
            LogUtil.logInfo("Receive", "腕投获取好友运动排名数据");
            sendFriendRank(request);
        } else if (action.equals("2001")) {
            // 语音助手创建提醒、备忘
            LogUtil.logInfo("Receive", "腕投语音助手创建提醒、备忘");
            createRemindOrMemo(request.getCode(),
                    request.getData() + "");
        } else if (action.equals("2002")) {
            // 导航语音入口解析
            LogUtil.logInfo("Receive", "导航语音入口解析");
            // APP处理成功发送给手表设备
            sendHelper.sendNavigation(request.getCode(), 1000,
                    "{\"address_name\":\"北京\"}", null);
        } else if (action.equals("1038")) {
            // 搜索手机按钮
            LogUtil.logInfo(tag, "search phone action");
            // Passes the CommData's own action number; handleSearchPhone echoes it in the start
            // reply.
            handleSearchPhone(request.getCode(),
                    request.getAction(), request.getData() + "");
        } else if (action.equals("2003")) {
            LogUtil.logInfo(tag, "offline search");
            handleFindPhoneOption(request.getCode(),
                    request.getData() + "");
        } else if ("1046".equals(action)) {
            // 运动计步
            LogUtil.logInfo(tag, "sport day list");
            saveSportDays(request.getCode(), request.getData() + "");
        } else if ("1059".equals(action)) {
            // 激活信息
            LogUtil.logInfo(tag, "get activation info");
            handleActivationInfo(request.getCode(),
                    request.getData() + "");
        } else if ("1061".equals(action)) {
            // 蓝牙握手验证
            LogUtil.logInfo(tag, "蓝牙握手验证");
            handleValidation(request.getCode(),
                    request.getMessage(), request.getData() + "");
        } else if (action.equals("1065")) { // 设置腕投的使用模式
            LogUtil.logInfo(tag, "cast status");
            handleCastMode(request.getCode(), request.getData() + "");
        } else if (action.equals("1006")
                || action.equals("2000")
                || action.equals("1016")
                || action.equals("1056")) {
            // 交给ReceiveHelper处理的指令
            ReceiveHelper.getInstance(MessageService.this).handleCommand(action,
                    extras);
        } else {
            // 将一些广播接口转换成其他广播发送出去
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtras(extras);
            sendBroadcast(intent);
        }
    }

    void sendThirdPartyNotice(OtherMessage otherMessage) {
        // Third-party notices go out only when the "THIRD_NOTICE" preference is true, which
        // defaults to false.
        boolean b = PreferenceUtil
                .getInstance(this).getBoolean("THIRD_NOTICE", false);
        if (b) {
            OtherMessageCallback callback = new OtherMessageCallback(
                    MessageService.this);
            SendHelper helper = SendHelper.getInstance(this);
            helper.sendOtherMessage(otherMessage, callback);
        }
    }

    void sendImMessage(String msg) {
        // An IM text is dropped unless the link flag is set and the "im" switch in NoticeDao is
        // open.
        if (MessageService.isConnected()) {
            NoticeDao dbHelper = new NoticeDao(this);
            boolean isOpen = dbHelper.isOpen("im");
            if (isOpen) {
                SendHelper sendHelper = SendHelper
                        .getInstance(MessageService.this);
                ImMessageCallback callback = new ImMessageCallback(
                        MessageService.this);
                sendHelper.sendIMMessage(msg, callback);
            }
        }
    }

    /**
     * Answers the handshake. handleValidation calls it with 1000 to accept, 106101 when the
     * account does not match and 1006 when the handshake data cannot be read.
     */
    void replyStatus(String code, int status) {
        SendHelper sendHelper = SendHelper.getInstance(this);
        BtValidationCallback callback = new BtValidationCallback(
                MessageService.this);
        sendHelper.bluetoothValidation(code, status, callback);
    }

    void sendWeatherInfo(String code, int status,
                                 TemperatureWeatherTimeLocation location) {
        SendHelper sendHelper = SendHelper.getInstance(this);
        LocationCallback callback = new LocationCallback(MessageService.this);
        sendHelper.getTemperatureWeatherTimeLocation(code, status, location,
                callback);
    }

    /**
     * 蓝牙连接验证
     */
    private void handleValidation(String code, int status, String data) {
        // Only a handshake status of 1000 is processed; any other status is logged and gets no
        // reply.
        if (status == 1000) {
            LogUtil.logInfo(tag, "验证成功");
            try {
                JSONObject obj = new JSONObject(data);
                appId = obj.getString("appId");
                castPsn = obj.getString("psn");// 设备标识串

                // The handshake is rejected only when appId is non-empty and differs from the
                // logged-in user name; an empty appId takes the accept branch. The left side is
                // evaluated first, so a null user name ends in the catch block.
                if (!(AsuApplication.getInstance().getUserName()
                        .equals(appId))
                        && !TextUtils.isEmpty(appId)) {
                    // 账号不匹配
                    LogUtil.logInfo(tag, "帐号不匹配");
                    replyStatus(code, 106101);

                    Intent intent = new Intent();
                    intent.setAction("BLUETOOTH_VALICATION_ERROR");
                    sendBroadcast(intent);
                } else {
                    replyStatus(code, 1000);

                    // 客户端和腕投已经连接成功！
                    Intent intent = new Intent();
                    intent.setAction("BT_CONNECT");
                    sendBroadcast(intent);
                }

            } catch (Exception e) {
                // A missing appId or psn key, bad JSON, or any other exception answers 1006 and
                // stops the connection through WatchController.
                replyStatus(code, 1006);

                WatchController ctrl = WatchController
                        .getInstance(MessageService.this);
                ctrl.stopConnect();
            }
        } else {
            LogUtil.logInfo(tag, "握手验证，未知错误");
        }
    }

    /**
     * 设置腕投的使用模式
     */
    private void handleCastMode(String code, String data) {
        try {
            JSONObject obj = new JSONObject(data);
            int mode = obj.getInt("mode");

            Intent intent = new Intent();
            // castMode changes only for modes 1 to 3, and the reply of 1000 is sent after the
            // broadcast.
            switch (mode) {
                case 1:
                    intent.setAction(ModeActions.wristModeAction);
                    castMode = 1;
                    break;
                case 2:
                    intent.setAction(ModeActions.deskModeAction);
                    castMode = 2;
                    break;
                case 3:
                    intent.setAction(ModeActions.wallModeAction);
                    castMode = 3;
                    break;
            }

            sendBroadcast(intent);
            // 回复收到其他模式已经成功设置
            SendHelper sendHelper = SendHelper
                    .getInstance(MessageService.this);
            CastStatusCallback castCB = new CastStatusCallback(
                    MessageService.this);
            sendHelper.sendCastStatusBack(code, 1000, castCB);
        } catch (JSONException e) {
            LogUtil.logError(tag, "get cast status json format error:"
                    + e.getMessage());
        }
    }

    /**
     * Shared by all instances; connectDevice sets it back to true each time it starts a
     * connection.
     */
    public static void setAutoReconnect(boolean autoReconnect) {
        MessageService.autoReconnect = autoReconnect;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TransferManager getBtConnection() {
        return btConnection;
    }

    private void sendCalendarInfo(int statusCode, String data) {
        try {
            SendHelper sendHelper = SendHelper.getInstance(this);
            // Callers pass the calendar JSON from sendTasksAndMemos; a FormatException from
            // SendHelper is logged and no reply is retried.
            CalendarInfoCallback callback = new CalendarInfoCallback(this);
            sendHelper.sendCalendarInfoBack(statusCode, data, callback);
        } catch (FormatException e) {
            LogUtil.logError(tag, "sendCalendarInfoBack Format Exception: " + e.getMessage());
        }
    }

    /**
     * 连接腕投蓝牙设备，device为null时使用上次的设备
     */
    private void connectDevice(BluetoothDevice device) {
        // The guards run in order: adapter enabled, user logged in, link flag not set, then
        // transport not already connected. Any of them returns without starting a connection.
        if (!BluetoothManager.getInstance(this).isEnabled()) {
            LogUtil.logInfo(tag, "bt is closed,don't connect again");
            return;
        }

        if (!AsuApplication.getInstance().isLoggedIn()) {
            LogUtil.logInfo(tag, "please login first");
            return;
        }

        if (connected) {
            // already been connected
            return;
        }

        // A null argument falls back to the remembered watchDevice; a non-null argument replaces
        // it.
        if (device == null) {
            device = watchDevice;
        } else {
            watchDevice = device;
        }

        if (BluetoothWcsTransfer.isConnected()) {
            LogUtil.logInfo(tag, "bt already connected");
            return;
        }
        btConnection = TransferManager.getInstance();
        // The handler must be set before connect so that the transport's status messages reach
        // btHandler.
        btConnection.setHandler(btHandler);
        btConnection.connect(device);

        autoReconnect = true;
        LogUtil.logInfo(tag, "start trying connect to watch bt device");
        connecting = true;

        // 通知UI，连接进行中.请耐心等待
        Intent intent = new Intent();
        // Tells the UI a connection attempt is under way; the BT_CONNECT broadcast comes later,
        // from a successful handshake.
        intent.setAction("BT_CONNECTING");
        sendBroadcast(intent);

        // Remembered so that reconnect can limit reconnection to this address.
        this.prvConnected = device;

        LogUtil.logInfo(tag, "connecting to bt");
    }

    /**
     * 处理短信，如果设置推送，腕投已经连接上了，则向腕投发送短信
     */
    void handleSms(Bundle bundle) {

        // An SMS is forwarded only while the link flag is set, the "message" switch is open and
        // the bundle is non-null.
        if (MessageService.isConnected()) {
            NoticeDao dbHelper = new NoticeDao(this);
            boolean isOpen = dbHelper.isOpen("message");
            if (isOpen) {
                if (bundle != null) {
                    String cellnumber = "";
                    long time = 0;
                    String realMessage = "";
                    // 传输短信息
                    Object[] myOBJpdus = (Object[]) bundle.get("pdus"); // pdus为默认key值
                    // A long SMS arrives as several PDUs, so the bodies are joined in order. The
                    // sender and timestamp kept are those of the last PDU.
                    for (int i = 0; i < myOBJpdus.length; i++) {
                        SmsMessage sms = SmsMessage
                                .createFromPdu((byte[]) myOBJpdus[i]);
                        realMessage += sms.getMessageBody();
                        cellnumber = sms.getDisplayOriginatingAddress();
                        time = sms.getTimestampMillis();
                    }

                    SMSMessage message = new SMSMessage();
                    message.setContent(realMessage);
                    message.setTime(time);
                    if (cellnumber.startsWith("+")) {
                        cellnumber = cellnumber.substring(3, cellnumber.length());
                    }
                    message.setPhone(cellnumber);
                    // The VIP contact name takes precedence; the SmsUtil contact lookup is used
                    // only when the VIP name is empty or null.
                    String contactName = new VipContactDao(this)
                            .getNameByLinkers(cellnumber);
                    message.setUserName(TextUtils.isEmpty(contactName) ? SmsUtil
                            .getInstance(MessageService.this).getContactName(
                                    cellnumber) : contactName);
                    SmsSendCallback callback = new SmsSendCallback(
                            MessageService.this);
                    SendHelper sendHelper = SendHelper
                            .getInstance(MessageService.this);
                    sendHelper.sendSMSMessageByPhone(message, callback);
                }
            }
        }
    }

    /**
     * 周排名信息
     */
    private void sendWeekRank(final CommData request) {
        try {
            String data = request.getData() + "";
            JSONObject obj = new JSONObject(data);
            // getString throws when "userName" is missing, so such a request ends in the catch
            // block with a 9999 reply.
            final String userName = obj.getString("userName");

            // The ranking is loaded asynchronously, and WeekRankCallback holds the request so it
            // can reply with the same code.
            PluginManager2.getInstance(this).loadRanking(new WeekRankCallback(MessageService.this, request));
        } catch (Exception e) {
            LogUtil.logError(tag, "getMyWeekRank error:" + e.getMessage());
            // 返回上传失败
            replyMyRank(
                    request.getCode(), 9999, null);
        }
    }


    /**
     * 处理IM语音消息，换上新文件名后延时交给ImSoundSendTask发送
     */
    void handleImSound(String data) {

        // Voice messages follow the same gates as IM text: link flag set and the "im" switch open.
        if (!MessageService.isConnected()) {
            return;
        }

        NoticeDao dbHelper = new NoticeDao(MessageService.this);
        boolean isOpen = dbHelper.isOpen("im");
        if (!isOpen) {
            return;
        }

        try {
            IMSoundMessage msgData = JsonUtil.parseObject(data,
                    IMSoundMessage.class);
            String oldFileName = msgData.getFileName();

            // 生成新文件名
            String fileName = ByteUtils.generateFileName();

            // The parsed message now carries the generated name, while the old name travels
            // separately, so the task can refer to both files.
            msgData.setFileName(fileName);

            // 延时发送消息
            ImSoundSendTask sendTask = new ImSoundSendTask(
                    MessageService.this, oldFileName, msgData,
                    fileName);
            // The send runs 1000 ms later on soundHandler; a parse error is printed and nothing is
            // scheduled.
            soundHandler.postDelayed(sendTask, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回复手表发送短信的结果
     */
    private void replySmsResult(String code, int status) {
        SendHelper sendHelper = SendHelper.getInstance(MessageService.this);
        SmsResultCallback callback = new SmsResultCallback(MessageService.this);
        // The reply carries no data payload, only the request code and status.
        sendHelper.sendSMSMessageByWatch(code, status, null, callback);

    }

    private void handleSearchPhone(String code, int action, String data) {
        try {
            final JSONObject obj = new JSONObject(data);
            int cmd = obj.getInt("cmd");

            // cmd 1 starts the ring and vibration; every other value, including 0, stops them.
            if (cmd == 1) {
                LogUtil.logInfo(tag, "start search phone");
                startRinging();
                searchingPhone = true;

                // 回复收到搜索手机的命令
                SendHelper sendHelper = SendHelper
                        .getInstance(MessageService.this);
                SearchPhoneCallback callback = new SearchPhoneCallback(
                        MessageService.this);
                // The start reply echoes the action number from the request, while the stop reply
                // below always uses 1038.
                sendHelper.sendSearchPhone(code, action, callback);
            } else {
                LogUtil.logInfo(tag, "stop search phone");
                searchingPhone = false;
                stopRinging();

                // 回复收到搜索手机的命令
                SendHelper sendHelper = SendHelper
                        .getInstance(MessageService.this);
                SearchPhoneBackupCallback callback = new SearchPhoneBackupCallback(
                        MessageService.this);
                sendHelper.sendSearchPhone(code, 1038, callback);
            }
        } catch (Exception e) {
            LogUtil.logError(tag, "search phone json error:" + e.getMessage());
        }
    }

    private void saveSportDays(String code, String data) {
        try {
            final JSONObject obj = new JSONObject(data);
            String userName = obj.getString("userName");
            JSONArray healthData = obj.getJSONArray("healthData");
            int length = healthData.length();

            // Keyed by the record's time, so two records with the same time keep only the later
            // steps value. For example, entries (t, 100) then (t, 250) store 250.
            Map<Long, Integer> stepsMap = new HashMap<Long, Integer>();
            for (int i = 0; i < length; i++) {
                JSONObject sport = healthData.getJSONObject(i);
                long time = sport.getLong("time");
                int steps = sport.getInt("steps");
                stepsMap.put(time, steps);
            }

            // The phone's time zone from ByteUtils is passed along with the steps, and the reply
            // of 1000 is sent right after the call.
            PluginManager2.getInstance(this).recordSteps(stepsMap,
                    ByteUtils.getTimeZone());


            // 补充数据 返回上传结果
            replySportDayResult(code, 1000);
        } catch (JSONException e) {
            LogUtil.logError(tag, "saveSportDays json format error:"
                    + e.getMessage());
            // 返回格式错误
            replySportDayResult(code, 9999);
        }
    }

    private void sendWeather(String code) {

        PreferenceUtil preferenceUtil = PreferenceUtil
                .getInstance(MessageService.this);
        // The city saved under "LOCATION_CITY" is used, with an empty string when none is stored.
        String position = preferenceUtil.getString("LOCATION_CITY", "");

        TemperatureWeatherTimeLocation location = new TemperatureWeatherTimeLocation();

        if (TextUtils.isEmpty(position)) {
            location.setPosition("");
        } else {
            location.setPosition(position);
        }
        VipRequest vipRequest = new VipRequest(MessageService.this);
        // The watch is answered only once the server time arrives; ServerTimeCallback carries the
        // location and the request code.
        vipRequest.getServiceTime(new ServerTimeCallback(MessageService.this,
                location, code));
    }

    private void replySportDayResult(String code, int status) {
        SportDayResultCallback callback = new SportDayResultCallback(
                MessageService.this);
        SendHelper sendHelper = SendHelper.getInstance(MessageService.this);
        sendHelper.sendSportDayResult(code, status, callback);
    }

    /**
     * 周排名信息
     */
    final void replyMyRank(String code, int status, String data) {
        // Used by sendWeekRank's failure path with 9999 and no data, and handed the ranking result
        // through WeekRankCallback.
        SendHelper sendHelper = SendHelper.getInstance(MessageService.this);
        MyRankCallback callback = new MyRankCallback(MessageService.this);
        sendHelper.sendMyRankBack(code, status, data, callback);
    }

    private void handleFindPhoneOption(final String code, final String data) {
        try {
            final JSONObject obj = new JSONObject(data);
            int cmd = obj.getInt("cmd");

            // Only cmd 1 is handled; other cmd values and options other than 0 or 1 end without
            // any reply.
            switch (cmd) {
                case 1:
                    int option = obj.getInt("option");

                    AirControlSender sender = new AirControlSender(
                            MessageService.this);

                    switch (option) {
                        case 0:
                            // 关
                            CommandAckCallback callback = new CommandAckCallback(
                                    MessageService.this, code);
                            // Option 0 sends the off command and option 1 sends the on command;
                            // each callback receives the request code so it can answer the watch.
                            sender.sendAirControlCmd(false, code, callback);
                            break;
                        case 1:
                            // 开
                            CommandAckAltCallback callback2 = new CommandAckAltCallback(
                                    MessageService.this, code);
                            sender.sendAirControlCmd(true, code, callback2);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtil.logError(tag, "find phone option error:" + e.getMessage());
            // Any exception, such as a missing "cmd" or "option", is answered with 9999 through
            // the offline-command reply.
            replyWithStatus(code, 9999);
        }
    }

    final void sendRemindMessage(String msg) {
        if (MessageService.isConnected()) {
            NoticeDao dbHelper = new NoticeDao(this);
            boolean isOpen = dbHelper.isOpen("remind");
            if (isOpen) {
                // JSONObject.quote escapes the text, so a message like He said "hi" becomes
                // {"title":"He said \"hi\"","content":"He said \"hi\""}, with the same string in
                // both fields.
                String response = "{\"title\":" + JSONObject.quote(msg) + ","
                        + "\"content\":" + JSONObject.quote(msg) + "}";

                SendHelper sendHelper = SendHelper
                        .getInstance(MessageService.this);
                RemindInfoCallback callback = new RemindInfoCallback(
                        MessageService.this);
                sendHelper.sendRemindInfo(response, callback);
            }
        }
    }

    void replyWithStatus(final String code, int status) {
        SendHelper sendHelper = SendHelper.getInstance(MessageService.this);
        OfflineCmdCallback callback = new OfflineCmdCallback(
                MessageService.this);
        // Answers offline commands; handleFindPhoneOption uses it for its 9999 failure reply.
        sendHelper.sendOfflineCmd(code, status, callback);
    }

    final void replyFriendRank(final String code, int status,
                             final String data) {
        SendHelper sendHelper = SendHelper.getInstance(MessageService.this);
        SendFriendRankCallback callback = new SendFriendRankCallback(
                MessageService.this);
        // Receives 9999 with null data from sendFriendRank on failure, and the loaded page through
        // FriendRankCallback on success.
        sendHelper.sendFriendSportRankBack(code, status, data, callback);
    }

    private void createRemindOrMemo(final String code, String data) {
        try {
            final JSONObject obj = new JSONObject(data);

            // The "type", "time" and "content" keys are all required; a missing one throws and the
            // watch gets 9999.
            final int type = obj.getInt("type");
            final String rawTime = obj.getString("time");
            final String content = obj.getString("content");

            // The item is stored asynchronously, and RemindMemoCallback keeps the code, content,
            // time and type so it can build the reply.
            PluginManager2.getInstance(MessageService.this).addPrivateClockOrMemo(type,
                    rawTime, content, new RemindMemoCallback(MessageService.this,
                            code, content, rawTime, type));

        } catch (Exception e) {
            LogUtil.logError(tag, "createRemindOrMemo json error:errMsg="
                    + e.getMessage());
            // 返回上传失败
            replyRemindMemo(code, 9999, null);
        }
    }

    final void replyRemindMemo(String code, int status, String data) {
        SendHelper sendHelper = SendHelper.getInstance(MessageService.this);
        RemindMemoResultCallback callback = new RemindMemoResultCallback(
                MessageService.this);
        // Sends the result of creating a reminder or memo back to the watch with the request code.
        sendHelper.sendRemindAndMemoResult(code, status, data, callback);
    }

    // 激活状态查询
    private void handleActivationInfo(String code, String data) {
        // The manager is created before parsing so the failure path can still answer through
        // queryWithCode with 9999.
        ActivationManager manager = new ActivationManager(MessageService.this);

        try {
            final JSONObject obj = new JSONObject(data);
            // The serial is read from "castPSN" in this payload, not from the castPsn field set
            // during the handshake.
            String psn = obj.getString("castPSN");
            manager.startActivation(code, psn);
        } catch (Exception e) {
            LogUtil.logError(tag, "activationInfo error:" + e.getMessage());
            manager.queryWithCode(code, 9999);
        }
    }

    private void initReceiver() {
        LogUtil.logInfo(tag, "initReceiver");
        // 注册短信接收等广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        intentFilter.addAction("IM_TEXT_ACTION");
        intentFilter.addAction("IM_SOUND_ACTION");
        intentFilter.addAction("NOTIFICATION_MESSAGE_RECEIVE");
        intentFilter.addAction("COM.SOLSATEC.REMINDER.CLOCK_ACTION");
        intentFilter.addAction("COM.SOLSATEC.LOGIN_OUT_ACTION");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("BT_CONNECT");

        registerReceiver(receiver, intentFilter);

        // The call-state listener and the audio focus request are set up here, once per service
        // creation.
        this.registerPhoneListener();
        this.requestAudioFocus();
    }

    private void destroyReceiver() {
        LogUtil.logInfo(tag, "destroy");
        // Must pair with registerReceiver in initReceiver; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }

    final void syncData() {
        // The order of sends is user info, VIP contacts, sport settings, then reminders and memos,
        // each with its own callback.
        sendUserInfo();

        // 补充VIP联系人
        sendVipContacts();

        sendLocalSettings();

        // 发送本地的提醒、备忘数据
        sendTasksAndMemos();
        long lastUploadTime = PreferenceUtil.getInstance(this)
                .getLong("WEAR_LOG_UPLOAD_TIME", 0);

        // A stored time of 0 means no upload was ever recorded, so the upload is marked due.
        if (lastUploadTime != 0) {
            Date date = new java.util.Date();// 取时间
            long nowTime = date.getTime();

            // 24 * 3600 * 1000 is 86,400,000 ms. For example, a last upload 25 hours ago gives
            // lastUploadTime + 86,400,000 < now, so the flag becomes true.
            if (lastUploadTime + 24 * 3600 * 1000 < nowTime) {
                wearLogUploadDue = true;
            } else {
                wearLogUploadDue = false;
            }
        } else {
            wearLogUploadDue = true;
        }
    }

    final void syncConfig() {
        // 开关机 同步数据
        sendUserInfo();

        // The scheduled task runs one second later, while the volume, direction and language
        // queries below go out at once.
        syncHandler.postDelayed(syncRunnable, 1000);

        ConfigDao dbHelper = new ConfigDao(MessageService.this);
        // The config is looked up by the psn taken from the handshake, so this depends on
        // handleValidation having run first.
        final Cast_Config config = dbHelper.getConfig(castPsn);

        // 获取腕投音量
        VolumeCallback callback = new VolumeCallback(this, config, dbHelper);
        CastUtil.getVolume(callback);

        // 更新一下蓝牙名字
        config.setBluetoothName(BtDeviceStore.getInstance(MessageService.this)
                .getDeviceName());
        dbHelper.saveOrUpdate(config);

        WearHabitCallback wearHabitCallback = new WearHabitCallback(
                this, config, dbHelper);
        CastUtil.getDirection(wearHabitCallback);

        // 查询腕投当前的语言设置
        LanguageSettingCallback languageCallback = new LanguageSettingCallback(
                this, config, dbHelper);
        CastUtil.getLanguage(languageCallback);
    }

    final void uploadWearLog() {
        // 上传运动日志
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(this);
        // The time is saved before the request is sent, so the next syncData measures its 24-hour
        // window from this moment.
        preferenceUtil.putLong("WEAR_LOG_UPLOAD_TIME",
                new Date().getTime());

        // 上传运动日志即调用dataStatistical
        int opt = 1;
        SendHelper sendHelper = SendHelper.getInstance(MessageService.this);
        String format = "{\"userName\":\""
                + AsuApplication.getInstance().getUserId() + "\","
                + "\"deleteFileName\":\"\"}";
        // Sent with no code and no callback; the payload holds the user id and an empty
        // deleteFileName.
        sendHelper.sendDataStatistical(null, opt,
                1000, format, null);
        LogUtil.logInfo(tag, "send getWearLog success");
    }

    /**
     * 注册手机监听
     */
    private void registerPhoneListener() {
        // 注册通话监听
        TelephonyManager telMan = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Kept in a field so onDestroy can detach it with LISTEN_NONE.
        phoneListener = new CallStateListener(MessageService.this);
        telMan.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * 获取焦点
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) this
                .getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener(MessageService.this);

        // Asks for transient focus on the music stream; AudioFocusListener receives later focus
        // changes.
        int result = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            LogUtil.logInfo(tag, "get focus request failed");
            return false;
        }
        return true;
    }

    final void startRinging() {
        // Stopping first releases any earlier player and cancels its pending runnable, so repeated
        // start commands never leave two players running.
        stopRinging();
        searchingPhone = true;
        ringPlayer = new MediaPlayer();

        Uri notification = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        try {
            ringPlayer
                    .setDataSource(MessageService.this, notification);
            ringPlayer.prepare();
            // Looping is set after prepare; playback itself is started by ringRunnable after 100
            // ms, not here.
            ringPlayer.setLooping(true);

            // 设置定时器 定期播放
            mediaHandler.postDelayed(ringRunnable, 100);
        } catch (IOException e) {
            LogUtil.logError(tag, "media play err:" + e.getMessage());
        }

        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        // Android reads the array as off/on pairs in ms: 1 s off, 5 s on, 1 s off, 5 s on. A
        // repeat index of 0 loops from the start until cancel is called.
        long[] pattern = {1000, 5000, 1000, 5000}; // 停止 开启 停止 开启
        vibrator.vibrate(pattern, 0);
    }

    final void stopRinging() {

        // The pending runnable is removed before the player is released, so it cannot run against
        // a released player.
        mediaHandler.removeCallbacks(ringRunnable);
        if (ringPlayer != null) {
            if (ringPlayer.isPlaying()) {
                ringPlayer.stop();
            }
            ringPlayer.release();
            ringPlayer = null;
        }

        // Vibration is cancelled separately, because it runs even when the ringtone failed to
        // load.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    private void sendLocalSettings() {
        int state = 1000;
        PluginManager2 pluginManager = PluginManager2.getInstance(this);
        // The sport settings JSON is sent as-is with state 1000 through sendReply.
        String data = pluginManager.getSportJson();
        sendReply(state, data);
    }

    final void sendTime() {
        PluginManager2 pluginManager = PluginManager2.getInstance(this);
        String time = pluginManager.getLastSportHourTime() + "";
        // The value is appended without quotes, so the payload is a bare number, for example
        // {"time":1700}.
        String data = "{\"time\":" + time + "}";
        SendHelper sendHelper = SendHelper.getInstance(this);
        sendHelper.getStepCount(data, new HourStepCountCallback(this));
    }

    private void sendUserInfo() {
        PluginManager2 pluginManager = PluginManager2.getInstance(MessageService.this);
        // The user JSON comes straight from PluginManager2 with no changes.
        String data = pluginManager.getUserJson();
        SendHelper sendHelper = SendHelper.getInstance(MessageService.this);
        UserInfoCallback callback = new UserInfoCallback(MessageService.this);
        sendHelper.sendUserInfo(data, callback);
    }

    /**
     * 启动重连
     */
    public void reconnect(BluetoothDevice bluetoothDevice) {

        // A reconnect needs a device, an earlier connection target and a transport that is neither
        // connected nor connecting.
        if (bluetoothDevice == null) {
            LogUtil.logError(tag, "try to do reconnect but device is null");
            return;
        }

        LogUtil.logDebug(tag,
                "do reconnect to the device : " + bluetoothDevice.getAddress());

        if (prvConnected == null) {
            LogUtil.logDebug(tag, "prvConnected devices is null");
            return;
        }

        if (!(TransferManager.getInstance().isConnected())
                && !(TransferManager.getInstance().isConnecting())) {

            if (prvConnected.getAddress().equals(
                    bluetoothDevice.getAddress())) {
                // Only a bonded device with the same address as the earlier target is reconnected;
                // otherwise nothing happens.
                if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    TransferManager.getInstance().connect(bluetoothDevice);
                }
            } else {
                LogUtil.logInfo(tag,
                        "privconnected device is not same as reconnect device");
            }
        } else {
            // if new device come and BT is already connected
            LogUtil.logDebug(tag, "no need to connect ,because prvDevice : "
                    + prvConnected + "isConnected " + TransferManager.getInstance().isConnected() + " isConnecting " + TransferManager.getInstance().isConnecting());
        }
    }

    public void sendFriendRank(final CommData request) {
        try {
            String data = request.getData() + "";
            JSONObject obj = new JSONObject(data);
            int totalPage = obj.getInt("totalPage");
            int pageCount = obj.getInt("pageCount");

            // The page bounds are computed from totalPage and pageCount. For example, totalPage 2
            // and pageCount 10 give minIndex 10 and maxIndex 19, the second block of ten.
            int minIndex = (totalPage - 1) * pageCount;
            int maxIndex = totalPage * pageCount - 1;
            PluginManager2.getInstance(this).loadSelfRanking(minIndex, maxIndex,
                    new FriendRankCallback(MessageService.this, request));
        } catch (Exception e) {
            LogUtil.logError(tag, "getFriendSportRank error:" + e.getMessage());
            // 返回上传失败
            replyFriendRank(
                    request.getCode(), 9999, null);
        }
    }

    public void syncFromPhone() {
        PluginManager2 pluginManager = PluginManager2.getInstance(this);
        // Loads the sport counts asynchronously; SportDayUploadCallback handles the result.
        pluginManager.loadSportCount(new SportDayUploadCallback(this));
    }

    /**
     * 上传提醒和备忘录
     */
    public void sendTasksAndMemos() {
        // Reminders become tasks and memos become memo entries; both lists go into one calendar
        // message with status 1000.
        PluginManager2 pluginManager = PluginManager2.getInstance(this);
        List<User_PrivateClock> privateClocks = pluginManager.getPrivateClocks();

        List<TaskInfo> taskInfos = new ArrayList<TaskInfo>();
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < privateClocks.size(); i++) {
            User_PrivateClock privateClock = privateClocks.get(i);
            TaskInfo info = new TaskInfo();
            info.setTaskId(privateClock.get_id().intValue() + "");
            info.setTitle(privateClock.getTitle());
            // Both the title and the content are filled from the reminder's title.
            info.setContent(privateClock.getTitle());

            // 时间转成毫秒(yyyy-MM-dd HH:mm:ss)
            try {
                // The date and time are joined with a space and parsed in the device's default
                // time zone. On a parse failure no time is set and the task is still added.
                Date d = formater.parse(privateClock.getRemindDate() + " "
                        + privateClock.getRemindTime());
                long time = d.getTime();
                info.setTime(time);
            } catch (ParseException e) {
                LogUtil.logError(tag, "SimpleDateFormat CALENDAR_ACTION error");
            }

            info.setTarget("");
            taskInfos.add(info);
        }

        String taskData = JsonUtil.toJsonString(taskInfos);

        List<User_Memo> memos = pluginManager.getMemos();
        List<MemoInfo> memoInfos = new ArrayList<MemoInfo>();
        // Memos use a slash-separated date pattern, unlike the dash pattern used for reminders.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        for (int i = 0; i < memos.size(); i++) {
            User_Memo memo = memos.get(i);
            MemoInfo info = new MemoInfo();
            info.setMemoId(memo.get_id().intValue() + "");
            info.setTitle(memo.getContent());
            info.setContent(memo.getContent());

            // 时间转成毫秒(yyyy/MM/dd HH:mm:ss)
            try {
                Date d = format.parse(memo.getUpdateDate());
                long time = d.getTime();
                info.setTime(time);
            } catch (ParseException e) {
                LogUtil.logError(tag, "SimpleDateFormat CALENDAR_ACTION error");
            }
            memoInfos.add(info);
        }

        String memoData = JsonUtil.toJsonString(memoInfos);
        // The payload has the form {"tasks":[...],"memos":[...]}, and empty lists give
        // {"tasks":[],"memos":[]}.
        String data = "{\"tasks\":" + taskData + "," + "\"memos\":"
                + memoData + "}";
        sendCalendarInfo(1000, data);
    }

    /**
     * 上传vip列表
     */
    public void sendVipContacts() {
        // 查询本地保存的VIP联系人，并同步
        VipContactDao dbHelper = new VipContactDao(this);
        // A null result sends nothing, while an empty list still sends an empty contact list.
        List<Cast_VIPContact> vipcontacts = dbHelper.getAll();
        if (vipcontacts != null) {
            List<VIPContactInfo> infoList = new ArrayList<VIPContactInfo>();
            for (Cast_VIPContact vipContactsResponseData : vipcontacts) {
                VIPContactInfo info = new VIPContactInfo();
                // A contact is skipped only when both its name and its numbers are null.
                if (vipContactsResponseData.getName() == null
                        && vipContactsResponseData.getLinkers() == null) {
                    continue;
                }
                info.setName(vipContactsResponseData.getName());
                // Spaces are removed from the numbers, so "138 0000" becomes "1380000"; null
                // numbers become an empty string.
                info.setPhone(vipContactsResponseData.getLinkers() == null ? ""
                        : vipContactsResponseData.getLinkers().replace(" ", ""));
                infoList.add(info);
            }

            VipContactsCallback cb = new VipContactsCallback(this);
            SendHelper sendHelper = SendHelper.getInstance(this);
            sendHelper.sendVIPContactInfo(infoList, cb);
        }
    }


}
