/*
 * Central instant-messaging plugin: a lazily created singleton that connects the chat SDK to the
 * host app and offers login, logout, message sending and name lookup. attachContext must run
 * first: it stores the context, creates the Handler and, in the main process only, initialises the
 * SDK, chat options, notifier, call receiver and event listener. Incoming messages come back
 * through MessageEventListener into the notifier and broadcastMessage. Outgoing sends resolve a
 * typed or spoken target through the contact and group caches. The helper classes in this package
 * each keep a reference to this instance and read its package-private fields.
 */
package com.solsatec.plugin.im;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.model.Group;
import com.solsatec.model.Suser;
import com.solsatec.plugin.Plugin;
import com.solsatec.plugin.cast.FileSendInThis.utils.ToastUtils;
import com.solsatec.plugin.im.receiver.CallReceiver;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.plugin.im.utils.ChatSettings;
import com.solsatec.plugin.im.utils.MessageNotifier;
import com.solsatec.plugin.im.utils.MessageProvider;
import com.solsatec.plugin.im.views.MainFragment;
import com.solsatec.util.AppConfig;
import com.solsatec.util.BitmapUtil;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class IMPlugin implements Plugin {

    /**
     * Double-checked locking. The unsynchronised first test avoids locking once the instance
     * exists. The second test stops two threads that both saw null from creating two instances.
     */
    public static IMPlugin getInstance(){
        if(instance ==  null){
            synchronized(IMPlugin.class){
                if(instance == null){
                    instance = new IMPlugin();
                }
            }
        }
        return instance;
    }

    /**
     * Null until attachContext runs. Every cache lookup, toast and broadcast below depends on it.
     */
    Context context;
    View rootView;
    /**
     * Guards markAppInited so the SDK is told only once. LogoutCallback sets it back to false.
     */
    public boolean initialized = false;
    MainFragment mainFragment;
    private static IMPlugin instance;

    /**
     * Created in attachContext and bound to the calling thread's Looper. Badge updates and delayed
     * voice broadcasts are posted to it.
     */
    private Handler handler;

    /**
     * Returns early outside the main process, so other processes of the app skip SDK setup, the
     * chat options, the notifier and the receivers.
     */
    private void initSdk(){
        if (!isMainProcess()) {
            return;
        }

        EMChat.getInstance().init(this.context);
        EMChat.getInstance().setDebugMode(AppConfig.debugMode);

        this.initChatOptions();

        Bitmap defaultPhoto = BitmapUtil.decodeResource(this.context, R.drawable.user_header);
        // Pre-seeds the bitmap cache with the bundled header image under the default avatar
        // address, so requests for that address get the local bitmap.
        BitmapManager.getInstance(this.context).put("http://images.example/static/mimages/uploads/user/user_default.png", defaultPhoto);
        this.registerCallReceiver();
    }

    /**
     * Also returns false when no process name is found, because getProcessName gives null.
     */
    private boolean isMainProcess(){
        String processName = getProcessName(android.os.Process.myPid());
        if (null != processName && processName.equalsIgnoreCase("com.solsatec")) {
            return true;
        }else {
            Log.e("IMPlugin","enter the service process!");
            return false;
        }
    }

    // 指定pid，获取application的processName
    private String getProcessName(int pid){
        // Walks the running processes looking for the given pid. getApplicationInfo throws for a
        // process name that is not an installed package. The catch skips such entries, so the
        // result may be null.
        ActivityManager manager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<ActivityManager.RunningAppProcessInfo> runningProcessList = manager.getRunningAppProcesses().iterator();
        PackageManager pm = this.context.getPackageManager();
        while (runningProcessList.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) runningProcessList.next();
            try {
                if (processInfo.pid != pid) {
                    continue;
                }
                pm.getApplicationLabel(pm.getApplicationInfo(processInfo.processName,
                        PackageManager.GET_META_DATA));

                return processInfo.processName;
            } catch (Exception e) {
                // 无法识别的进程，继续查找下一个
            }
        }
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Order matters: context and handler must be set before initSdk, which reads the context
        // for the SDK, the bitmap cache and receiver registration.
        this.context = context;
        this.handler = new Handler();
        this.initSdk();
    }

    @Override
    public int getIconRes() {
        return R.drawable.tab_selector_im;
    }
    @Override
    public Fragment getFragment() {
        // Created on first use and reused, so the login and logout callbacks reach the same
        // fragment instance.
        if(mainFragment == null)
            mainFragment = new MainFragment();
        return mainFragment;
    }

    @Override
    public String getPluginName() {
        return "IMPlugin";
    }

    @Override
    public void setView(View view) {
        this.rootView = view;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onShow() {
        // Dropping the cached badge view makes the next UnreadBadgeUpdater look it up again from
        // rootView.
        if(unreadView != null){
            unreadView = null;
        }
    }

    public void logout(final RequestCallback<String> callback){
        EMChatManager.getInstance().logout(new LogoutCallback(this, callback));
    }

    /**
     * Compares pinyin spellings of the input against each contact: friend nickname first, then
     * nickname, then phone against the input with Chinese digits turned into numbers. The first
     * match, in map iteration order, returns that contact's phone. If no contact matches, group
     * names and then remarks are compared the same way and the group number is returned. Null
     * means nothing matched.
     */
    public String lookupUserId(String userName){
        String spelledUserName = CommonUtil.toPinyin(userName);
        String numberUserName = CommonUtil.chineseDigitsToNumber(userName);

        HashMap<String, Suser> contactMap = ContactCache.getInstance(context).getContactMap();
        String foundUserId = null;
        // Iterates while holding the map's monitor, which keeps out writers that lock the same
        // map.
        synchronized (contactMap){
            for(Suser user:contactMap.values()){
                if(!CommonUtil.isNullOrEmpty(user.getFnikeName())){
                    String fnameSpelled = CommonUtil.toPinyin(user.getFnikeName());
                    if(fnameSpelled.equals(spelledUserName)){
                        foundUserId = user.getPhone();
                        break;
                    }
                }

                if(!CommonUtil.isNullOrEmpty(user.getNikeName())){
                    String nameSpelled = CommonUtil.toPinyin(user.getNikeName());
                    if(nameSpelled.equals(spelledUserName)){
                        foundUserId = user.getPhone();
                        break;
                    }
                }

                if(user.getPhone().equals(numberUserName)){
                    foundUserId = user.getPhone();
                    break;
                }
            }
        }

        if(TextUtils.isEmpty(foundUserId)){
            HashMap<String, Group> groupMap = GroupCache.getInstance(context).getGroupMap();
            synchronized (groupMap){
                for(Group group : groupMap.values()){
                    if(!CommonUtil.isNullOrEmpty(group.getGroupName())){
                        String groupName = CommonUtil.toPinyin(group.getGroupName());
                        if(groupName.equals(spelledUserName)){
                            foundUserId = group.getGroupNo();
                            break;
                        }
                    }
                    if(!CommonUtil.isNullOrEmpty(group.getRemarks())){
                        String groupName = CommonUtil.toPinyin(group.getRemarks());
                        if(groupName.equals(spelledUserName)){
                            foundUserId = group.getGroupNo();
                            break;
                        }
                    }
                }
            }
        }

        return foundUserId;
    }

    /**
     * The phone number is the chat account name. LoginCallback answers the caller and then loads
     * friends and groups.
     */
    public void login(Suser user, final RequestCallback<String> callback){
        String currentUsername = user.getPhone();
        String currentPassword =  user.getPassword();

        EMChatManager.getInstance().login(currentUsername,currentPassword,new LoginCallback(this, callback, user));
    }

    public void sendTextMessage(String targetName, String content){
        // Empty content sends nothing and gives no feedback.
        if(content.length() > 0){
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            String targetUserId = resolveTarget(targetName);
            if(TextUtils.isEmpty(targetUserId)){
                LogUtil.logInfo("IMPlugin", "未找到发送者帐号....");
                ToastUtils.showTextToast(this.context,this.context.getString(R.string.no_target_contact));
                return;
            }
            LogUtil.logInfo("IMPlugin", "发送信息: " + content + " 给 " + targetUserId);
            // A target that is not a valid phone number is treated as a group number. The message
            // then becomes a group chat and carries the sender's name (nickname, or phone if the
            // nickname is empty) and header as attributes.
            Boolean isPhone = CommonUtil.isValidPhone(targetUserId);
            if(!isPhone){
                message.setChatType(ChatType.GroupChat);

                Suser senderInfo = ContactCache.getInstance(context).getCurrentUser();
                String name = TextUtils.isEmpty(senderInfo.getNikeName())?senderInfo.getPhone():senderInfo.getNikeName();
                message.setAttribute("name", name);
                message.setAttribute("userheader", senderInfo.getUserHeader());
            }
            TextMessageBody txtBody = new TextMessageBody(content);
            message.addBody(txtBody);
            message.setReceipt(targetUserId);
            EMChatManager.getInstance().sendMessage(message, new TextSendCallback(this, message, txtBody));
        }
    }

    public void sendVoiceMessage(String targetName, String filePath, int length) {
        File recordFile = new File(filePath);
        // A missing recording returns silently. An unresolved target below is only logged, with no
        // toast.
        if (!recordFile.exists()) {
            return;
        }

        try {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            String targetUserId = resolveTarget(targetName);
            if(TextUtils.isEmpty(targetUserId)){
                LogUtil.logInfo("IMPlugin", "未找到发送者帐号....");
                return;
            }
            LogUtil.logInfo("IMPlugin", "发送语音信息: " + filePath +" 给 " + targetUserId );
            Boolean isPhone = CommonUtil.isValidPhone(targetUserId);
            if(!isPhone){
                message.setChatType(ChatType.GroupChat);

                Suser senderInfo = ContactCache.getInstance(context).getCurrentUser();
                // The nickname is sent as it is, with no phone fallback.
                message.setAttribute("name", senderInfo.getNikeName());
                message.setAttribute("userheader", senderInfo.getUserHeader());
            }
            message.setReceipt(targetUserId);
            // length is the duration supplied by the caller and is passed straight to the SDK
            // body.
            VoiceMessageBody body = new VoiceMessageBody(new File(filePath), length);
            message.addBody(body);
            EMChatManager.getInstance().sendMessage(message, new VoiceSendCallback(this, message));
        }catch (Exception e) {
            LogUtil.logInfo("IMPlugin", "发送语音消息失败:" + e.getMessage());
        }
    }

    /**
     * For the signed-in user's own number, the name comes from the current user's cache entry. Any
     * other number is resolved by the contact cache together with the supplied name.
     */
    public String getDisplayName(String userNo, String userName){
        if (userNo.equals(AsuApplication.getInstance().getUserName())) {
            Suser currentUser = ContactCache.getInstance(context).getCurrentUser();
            return ContactCache.getInstance(context).getDisplayName(currentUser);
        } else {
            return ContactCache.getInstance(context).resolveName(userNo, userName);
        }
    }

    /**
     * The newest observer goes first and duplicates are ignored. While any observer is registered,
     * MessageEventListener skips notifications and broadcasts.
     */
    public void addObserver(Object obj){
        if(!observers.contains(obj)) {
            observers.add(0, obj);
        }
    }

    public void removeObserver(Object obj){
        observers.remove(obj);
    }


    public void setNotificationEnabled(boolean enabled) {
        ChatSettings.getInstance(context).setVibrateAndPlayToneOn(enabled);
    }

    public boolean isNotificationEnabled(){
        return ChatSettings.getInstance(context).isVibrateAndPlayToneOn();
    }

    /**
     * 注册语音电话的监听
     */
    public void registerCallReceiver() {
        // The receiver object is created once and reused. The message event listener is registered
        // here as well, so both are set up from initSdk.
        IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        context.registerReceiver(callReceiver, callFilter);
        registerEventListener2();
    }



    public MessageNotifier getNotifier(){
        return this.notifier;
    }

    public void updateUnreadCount(int count){
        // Posted to the handler so the badge view is changed on the thread that created the
        // handler. The count is captured in the runnable.
        handler.post(new UnreadBadgeUpdater(this, count));
    }

    /**
     * Publishes received text and voice messages as broadcasts limited to this app's package, with
     * a JSON payload. Other message types are ignored. The name is the group name for group chats
     * and the sender's contact name otherwise.
     */
    void broadcastMessage(EMMessage message){

        if(message.getType() == EMMessage.Type.TXT){
            String name;
            if(message.getChatType() == ChatType.GroupChat){
                name = GroupCache.getInstance(context).getGroupName(message.getTo());
            }else {
                name = ContactCache.getInstance(context).getDisplayNameByPhone(message.getFrom());
            }

            TextMessageBody body = (TextMessageBody)message.getBody();
            // JSONObject.quote escapes name, sender id and text, so quotes or newlines in a
            // message keep the JSON valid. The time is written as a bare number.
            String data = "{\"name\":"+JSONObject.quote(name)+",\"appId\":"+JSONObject.quote(message.getFrom())+",\"text\":"+JSONObject.quote(body.getMessage())+",\"time\":"+message.getMsgTime()+"}";
            context.sendBroadcast(new Intent("IM_TEXT_ACTION").putExtra("IM_TEXT_DATA", data).setPackage(context.getPackageName()));
        }else if(message.getType() == EMMessage.Type.VOICE){
            VoiceMessageBody body = (VoiceMessageBody)message.getBody();
            String name;
            if(message.getChatType() == ChatType.GroupChat){
                name = GroupCache.getInstance(context).getGroupName(message.getTo());
            }else {
                name = ContactCache.getInstance(context).getDisplayNameByPhone(message.getFrom());
            }
            // The voice payload is built 2000 ms later on the handler thread by
            // VoiceBroadcastTask.
            handler.postDelayed(new VoiceBroadcastTask(this, name, message, body), 2000);
        }
    }


    private CallReceiver callReceiver;
    protected EMEventListener eventListener = null;
    MessageNotifier notifier = null;
    TextView unreadView;
    /**
     * Kept newest first by addObserver. Only its size is used, to decide whether incoming messages
     * are notified.
     */
    List<Object> observers = new ArrayList<>();

    /**
     * Empty input gives null. Phone numbers and known group numbers pass through unchanged. Any
     * other text is treated as a name and resolved by lookupUserId, which may return null.
     */
    private String resolveTarget(String targetName){
        if(TextUtils.isEmpty(targetName)) return null;
        String targetId = targetName;
        Boolean isPhone = CommonUtil.isValidPhone(targetName);
        if(!isPhone && GroupCache.getInstance(context).getGroupByNo(targetId)==null){
            targetId = this.lookupUserId(targetName);
        }
        return targetId;
    }

    /**
     * set global listener
     */
    protected void registerEventListener2() {
        // Each call creates and registers a new MessageEventListener, and the field keeps only the
        // latest one.
        LogUtil.logInfo("IMPlugin", "register listener");
        eventListener = new MessageEventListener(this);
        EMChatManager.getInstance().registerEventListener(eventListener);
    }

    public void markAppInited(){
        // The SDK is told the app is ready only on the first call after start or logout.
        if (initialized == false) {
            LogUtil.logInfo("IMPlugin", "register finish........." + initialized);
            EMChat.getInstance().setAppInited();
            initialized = true;
        }
    }

    /**
     * Supplies the notification text and tap intent. initChatOptions attaches it after the
     * notifier has been initialised.
     */
    protected MessageProvider createNotificationProvider(){
        return new MessageNotificationProvider(this);
    }

    /**
     * init HuanXin Options:
     * you can reset some option in you application
     * */
    protected void initChatOptions(){
        Log.d("IMPlugin", "init HuanXin Options");

        // 获取到EMChatOptions对象
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        // 不自动接受好友邀请
        options.setAcceptInvitationAlways(false);
        // 默认环信是维护好友关系列表的，如果个人想自己维护好友，可以把此项置为false
        options.setUseRoster(true);
        //设置是否需要发送已读回执
        options.setRequireAck(true);
        //设置是否需要发送送达回执
        options.setRequireDeliveryAck(true);

        //设置加载的消息数量
        options.setNumberOfMessagesLoaded(1);

        //设置显示通知的类
        notifier = createNotifier();
        // The notifier must exist and have the context before any SDK event arrives, because
        // MessageEventListener calls plugin.notifier directly.
        notifier.init(context);
        notifier.setProvider(createNotificationProvider());
    }

    /**
     * Factory for the notifier. It returns the foreground-aware notifier bound to this plugin.
     */
    public MessageNotifier createNotifier(){
        return new ForegroundMessageNotifier(this);
    }
}
