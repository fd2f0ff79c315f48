package com.solsatec.plugin.im.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.solsatec.R;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.plugin.im.adapter.ChatMessageAdapter;
import com.solsatec.plugin.im.adapter.ExpressionAdapter;
import com.solsatec.plugin.im.adapter.ExpressionPagerAdapter;
import com.solsatec.plugin.im.adapter.VoicePlayer;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.views.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天页面：单聊（chatType 1，userId）与群聊（chatType 2，groupId）
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener, EMCallBack {
    public static ChatActivity instance;
    String toChatUsername;
    int chatType;
    public EMConversation conversation;
    ChatMessageAdapter adapter;
    ListView listView;
    SwipeRefreshLayout swipeRefreshLayout;
    boolean isLoading;
    boolean haveMoreData = true;
    public String playingMsgId;
    View morePanel, emojiNormalButton, emojiCheckedButton, emojiContainer, buttonContainer;
    View recordingContainer;
    TextView recordingHint;
    ImageView animationView;
    PowerManager.WakeLock wakeLock;
    VoiceRecorder voiceRecorder;
    private Drawable[] animationFrames;
    private PasteEditText messageInput;
    private View editLayout, speakButton, voiceModeButton, keyboardModeButton;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        instance = this;
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        chatType = getIntent().getIntExtra("chatType", 1);
        toChatUsername = getIntent().getStringExtra(chatType == 1 ? "userId" : "groupId");
        String title = chatType == 1 ? ContactCache.getInstance(this).getDisplayNameByPhone(toChatUsername)
                : GroupCache.getInstance(this).getGroupName(toChatUsername);
        initTitleBar(true, title, chatType == 1 ? 0 : R.drawable.groups_icon, chatType == 1 ? null : this, null);
        initViews();
        // 还没有消息时先用一个空会话，第一条消息收发后由 adapter.refresh 换成 SDK 里的会话
        conversation = EMChatManager.getInstance().getAllConversations().get(toChatUsername);
        if (conversation == null) {
            conversation = new EMConversation(toChatUsername, chatType != 1);
        }
        adapter = new ChatMessageAdapter(this, toChatUsername);
        listView.setAdapter(adapter);
        adapter.refreshSelectLast();
        String forwardMsgId = getIntent().getStringExtra("forward_msg_id");
        if (forwardMsgId != null) {
            forwardMessage(forwardMsgId);
        }
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        morePanel = findViewById(R.id.more);
        emojiNormalButton = findViewById(R.id.iv_emoticons_normal);
        emojiCheckedButton = findViewById(R.id.iv_emoticons_checked);
        emojiContainer = findViewById(R.id.ll_face_container);
        buttonContainer = findViewById(R.id.ll_btn_container);
        recordingContainer = findViewById(R.id.recording_container);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        animationView = (ImageView) findViewById(R.id.mic_image);
        messageInput = (PasteEditText) findViewById(R.id.et_sendmessage);
        editLayout = findViewById(R.id.edittext_layout);
        speakButton = findViewById(R.id.btn_press_to_speak);
        voiceModeButton = findViewById(R.id.btn_set_mode_voice);
        keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
        animationFrames = new Drawable[]{getResources().getDrawable(R.drawable.record_animate_01), getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03), getResources().getDrawable(R.drawable.record_animate_04)};
        voiceRecorder = new VoiceRecorder(new AnimationFrameHandler(this));
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "im:chat");

        listView.setOnTouchListener(new ChatTouchListener(this));
        swipeRefreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
        messageInput.setOnClickListener(new ChatPanelClickListener(this));
        messageInput.setOnFocusChangeListener(new ChatFocusListener(this));
        speakButton.setOnTouchListener(new VoiceRecordTouchListener(this));
        for (int id : new int[]{R.id.btn_send, R.id.btn_more, R.id.iv_emoticons_normal, R.id.iv_emoticons_checked, R.id.btn_set_mode_voice,
                R.id.btn_set_mode_keyboard, R.id.btn_picture, R.id.btn_take_picture, R.id.btn_video, R.id.btn_location,
                R.id.btn_voice_call, R.id.btn_video_call}) {
            findViewById(id).setOnClickListener(this);
        }
        if (chatType != 1) {
            findViewById(R.id.btn_voice_call).setVisibility(View.GONE);
            findViewById(R.id.btn_video_call).setVisibility(View.GONE);
        }
        // 表情：ee_1..ee_8 以 [eN] 写入输入框，最后一格删除
        final List<String> names = new ArrayList<String>();
        for (int i = 1; i <= 8; i++) {
            names.add("ee_" + i);
        }
        names.add("delete_expression");
        GridView grid = (GridView) View.inflate(this, R.layout.expression_gridview, null);
        grid.setAdapter(new ExpressionAdapter(this, 0, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < names.size() - 1) {
                    messageInput.getText().insert(messageInput.getSelectionStart(), "[e" + (position + 1) + "]");
                } else if (messageInput.getSelectionStart() > 0) {
                    int end = messageInput.getSelectionStart();
                    String before = messageInput.getText().subSequence(0, end).toString();
                    int start = before.matches("(?s).*\\[e\\d{1,2}\\]$") ? before.lastIndexOf('[') : end - 1;
                    messageInput.getText().delete(start, end);
                }
            }
        });
        ((ViewPager) findViewById(R.id.vPager)).setAdapter(new ExpressionPagerAdapter(Arrays.asList((View) grid)));
    }

    public String getChatTargetId() {
        return toChatUsername;
    }

    public ListView getListView() {
        return listView;
    }

    Drawable[] getAnimationFrames() {
        return animationFrames;
    }

    void hideKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            String text = messageInput.getText().toString();
            if (text.length() > 0) {
                sendText(text);
                messageInput.setText("");
            }
        } else if (id == R.id.btn_more) {
            boolean open = morePanel.getVisibility() == View.GONE || emojiContainer.getVisibility() == View.VISIBLE;
            hideKeyboard();
            morePanel.setVisibility(open ? View.VISIBLE : View.GONE);
            buttonContainer.setVisibility(open ? View.VISIBLE : View.GONE);
            emojiContainer.setVisibility(View.GONE);
            emojiNormalButton.setVisibility(View.VISIBLE);
            emojiCheckedButton.setVisibility(View.GONE);
        } else if (id == R.id.iv_emoticons_normal || id == R.id.iv_emoticons_checked) {
            boolean open = id == R.id.iv_emoticons_normal;
            hideKeyboard();
            morePanel.setVisibility(open ? View.VISIBLE : View.GONE);
            emojiContainer.setVisibility(open ? View.VISIBLE : View.GONE);
            buttonContainer.setVisibility(View.GONE);
            emojiNormalButton.setVisibility(open ? View.GONE : View.VISIBLE);
            emojiCheckedButton.setVisibility(open ? View.VISIBLE : View.GONE);
        } else if (id == R.id.btn_set_mode_voice || id == R.id.btn_set_mode_keyboard) {
            boolean voice = id == R.id.btn_set_mode_voice;
            hideKeyboard();
            morePanel.setVisibility(View.GONE);
            voiceModeButton.setVisibility(voice ? View.GONE : View.VISIBLE);
            keyboardModeButton.setVisibility(voice ? View.VISIBLE : View.GONE);
            editLayout.setVisibility(voice ? View.GONE : View.VISIBLE);
            speakButton.setVisibility(voice ? View.VISIBLE : View.GONE);
        } else if (id == R.id.btn_picture) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 19);
        } else if (id == R.id.btn_take_picture) {
            cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), 18);
        } else if (id == R.id.btn_video) {
            startActivityForResult(new Intent(this, ImageGridActivity.class), 23);
        } else if (id == R.id.btn_location) {
            startActivityForResult(new Intent(this, MapLocationActivity.class), 1);
        } else if (id == R.id.btn_voice_call || id == R.id.btn_video_call) {
            startActivity(new Intent(this, id == R.id.btn_voice_call ? VoiceCallActivity.class : VideoCallActivity.class)
                    .putExtra("username", toChatUsername).putExtra("isComingCall", false));
        } else {
            // 顶栏右侧：群详情
            startActivity(new Intent(this, GroupDetailsActivity.class).putExtra("groupId", toChatUsername));
        }
    }

    /** 新消息都经这里发出：单聊发给对方手机号，群聊带上自己的昵称和头像 */
    private void send(EMMessage message) {
        message.setReceipt(toChatUsername);
        if (chatType != 1) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            Suser me = ContactCache.getInstance(this).getCurrentUser();
            if (me != null) {
                message.setAttribute("name", TextUtils.isEmpty(me.getNikeName()) ? me.getPhone() : me.getNikeName());
                message.setAttribute("userheader", me.getUserHeader());
            }
        }
        EMChatManager.getInstance().sendMessage(message, this);
        adapter.refreshSelectLast();
    }

    void sendText(String content) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        send(message);
    }

    void sendVoice(String filePath, String fileName, String length, boolean isResend) {
        if (!new File(filePath).exists()) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        message.addBody(new VoiceMessageBody(new File(filePath), Integer.parseInt(length)));
        send(message);
    }

    void sendPicture(String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.addBody(new ImageMessageBody(new File(filePath)));
        send(message);
    }

    void sendVideo(String filePath, int duration) {
        File videoFile = new File(filePath);
        if (!videoFile.exists()) {
            return;
        }
        File thumbFile = new File(getCacheDir(), "thvideo" + System.currentTimeMillis() + ".jpg");
        try {
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
            FileOutputStream out = new FileOutputStream(thumbFile);
            if (thumb != null) {
                thumb.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
        message.addBody(new VideoMessageBody(videoFile, thumbFile.getPath(), duration / 1000, videoFile.length()));
        send(message);
    }

    void sendLocation(double latitude, double longitude, String address) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
        message.addBody(new LocationMessageBody(address, latitude, longitude));
        send(message);
    }

    /** 转发：在所有会话里找到原消息，文字和图片重新发给当前对象 */
    private void forwardMessage(String msgId) {
        for (EMConversation c : EMChatManager.getInstance().getAllConversations().values()) {
            for (EMMessage message : c.getAllMessages()) {
                if (msgId.equals(message.getMsgId())) {
                    if (message.getType() == EMMessage.Type.TXT) {
                        sendText(((TextMessageBody) message.getBody()).getMessage());
                    } else if (message.getType() == EMMessage.Type.IMAGE) {
                        sendPicture(((ImageMessageBody) message.getBody()).getLocalUrl());
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            onMenuResult(resultCode, data);
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 18) {
            sendPicture(cameraFile.getPath());
        } else if (requestCode == 19 && data != null && data.getData() != null) {
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    sendPicture(cursor.getString(0));
                }
                cursor.close();
            }
        } else if (requestCode == 23) {
            sendVideo(data.getStringExtra("path"), data.getIntExtra("dur", 0));
        } else if (requestCode == 1) {
            sendLocation(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0), data.getStringExtra("address"));
        }
    }

    /** 长按菜单的结果：RESULT_FIRST_USER + 0 复制、1 删除、2 转发、3 打开、4 下载、7 保存到手机 */
    private void onMenuResult(int resultCode, Intent data) {
        if (data == null || resultCode < RESULT_FIRST_USER) {
            return;
        }
        EMMessage message = adapter.getMessage(data.getIntExtra("position", -1));
        switch (resultCode - RESULT_FIRST_USER) {
            case 0:
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("message", ((TextMessageBody) message.getBody()).getMessage()));
                break;
            case 1:
                conversation.removeMessage(message.getMsgId());
                adapter.refreshSeekTo(Math.max(0, data.getIntExtra("position", 0) - 1));
                break;
            case 2:
                startActivity(new Intent(this, ForwardMessageActivity.class).putExtra("forward_msg_id", message.getMsgId()));
                break;
            case 3:
                if (message.getType() == EMMessage.Type.IMAGE) {
                    startActivity(new Intent(this, ShowBigImage.class).putExtra("uri", Uri.fromFile(new File(((ImageMessageBody) message.getBody()).getLocalUrl()))));
                } else if (message.getType() == EMMessage.Type.VIDEO) {
                    VideoMessageBody body = (VideoMessageBody) message.getBody();
                    startActivity(new Intent(this, ShowVideoActivity.class).putExtra("localpath", body.getLocalUrl())
                            .putExtra("secret", body.getSecret()).putExtra("remotepath", body.getRemoteUrl()));
                }
                break;
            case 4:
                new FetchMessageThread(message).start();
                break;
            case 7:
                savePictureToPhone(((ImageMessageBody) message.getBody()).getLocalUrl());
                break;
            default:
                break;
        }
    }

    /** 下载消息附件，完成后刷新列表 */
    private class FetchMessageThread extends Thread {
        private final EMMessage message;

        FetchMessageThread(EMMessage message) {
            this.message = message;
        }

        @Override
        public void run() {
            EMChatManager.getInstance().asyncFetchMessage(message);
            runOnUiThread(new ChatAdapterRefresher(ChatActivity.this));
        }
    }

    private void savePictureToPhone(String path) {
        try {
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), new File(path).getName());
            target.getParentFile().mkdirs();
            try (FileInputStream in = new FileInputStream(path); FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            MediaScannerConnection.scanFile(this, new String[]{target.getPath()}, null, null);
            com.solsatec.util.CommonUtil.showToast(getString(R.string.save_picture_success) + target.getPath());
        } catch (Exception e) {
            com.solsatec.util.CommonUtil.showToast(getString(R.string.save_picture_failed));
        }
    }

    /** 本会话的新消息刷新列表，其他会话的新消息照常提示 */
    @Override
    public void onEvent(EMNotifierEvent event) {
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
            EMMessage message = (EMMessage) event.getData();
            String target = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
            if (toChatUsername.equals(target)) {
                runOnUiThread(new ChatAdapterUpdater(this));
            } else {
                IMPlugin.getInstance().getNotifier().onNewMessage(message);
            }
        } else {
            runOnUiThread(new ChatAdapterRefresher(this));
        }
    }

    @Override
    public void onSuccess() {
        runOnUiThread(new ChatAdapterRefresher(this));
    }

    @Override
    public void onError(int code, String message) {
        runOnUiThread(new ChatAdapterRefresher(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String target = intent.getStringExtra(intent.getIntExtra("chatType", 1) == 1 ? "userId" : "groupId");
        if (toChatUsername.equals(target)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.refresh();
        IMPlugin.getInstance().addObserver(this);
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(this);
        IMPlugin.getInstance().removeObserver(this);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (VoicePlayer.playing && VoicePlayer.currentPlayer != null) {
            VoicePlayer.currentPlayer.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
