package com.solsatec.plugin.im.views;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMVideoCallHelper;
import com.solsatec.R;
import com.solsatec.plugin.im.video.CameraHelper;
import com.solsatec.views.BaseActivity;

/**
 * 视频通话页面
 */
public class VideoCallActivity extends BaseActivity implements View.OnClickListener {
    public static boolean isVideoCallActive = false;
    Handler uiHandler = new Handler();
    Chronometer chronometer;
    String callDuration = "00:00";
    TextView callStateView;
    TextView monitorTextView;
    View rootContainer;
    CallingState callingState = CallingState.CANCED;
    boolean isAnswered, endCallTriggerByMe, isInComingCall;
    volatile boolean monitoring = true;
    EMVideoCallHelper callHelper;
    CameraHelper cameraHelper;
    String username;
    private VideoCallHolder callStateListener;
    private Ringtone ringtone;
    private boolean recordSaved;
    private View comingCallLayout, hangupButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_video_call);
        isVideoCallActive = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootContainer = findViewById(R.id.root_layout);
        callStateView = (TextView) findViewById(R.id.tv_call_state);
        monitorTextView = (TextView) findViewById(R.id.tv_call_monitor);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        comingCallLayout = findViewById(R.id.ll_coming_call);
        hangupButton = findViewById(R.id.btn_hangup_call);
        hangupButton.setOnClickListener(this);
        findViewById(R.id.btn_refuse_call).setOnClickListener(this);
        findViewById(R.id.btn_answer_call).setOnClickListener(this);
        username = getIntent().getStringExtra("username");
        isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
        ((TextView) findViewById(R.id.tv_nick)).setText(username);

        callHelper = EMVideoCallHelper.getInstance();
        SurfaceView localSurface = (SurfaceView) findViewById(R.id.local_surface);
        cameraHelper = new CameraHelper(localSurface.getHolder());
        localSurface.getHolder().addCallback(new VideoSurfaceCallback(this));
        ((SurfaceView) findViewById(R.id.opposite_surface)).getHolder().addCallback(new VideoSurfaceCallStarter(this));
        callStateListener = new VideoCallHolder(this);
        EMChatManager.getInstance().addCallStateChangeListener(callStateListener);

        if (isInComingCall) {
            hangupButton.setVisibility(View.INVISIBLE);
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) {
                ringtone.play();
            }
        } else {
            comingCallLayout.setVisibility(View.INVISIBLE);
            callStateView.setText(R.string.Are_connected_to_each_other);
        }
        new Thread(new StatsRefresher(this)).start();
    }

    void stopRinging() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    @Override
    public void onClick(View v) {
        stopRinging();
        if (v.getId() == R.id.btn_hangup_call) {
            hangupButton.setEnabled(false);
            chronometer.stop();
            endCallTriggerByMe = true;
            callStateView.setText(R.string.hanging_up);
            EMChatManager.getInstance().endCall();
        } else if (v.getId() == R.id.btn_refuse_call) {
            v.setEnabled(false);
            callingState = CallingState.REFUESD;
            try {
                EMChatManager.getInstance().rejectCall();
            } catch (Exception e) {
                saveCallRecord(1);
                finish();
            }
        } else {
            v.setEnabled(false);
            try {
                callStateView.setText(R.string.answering);
                EMChatManager.getInstance().answerCall();
                isAnswered = true;
            } catch (Exception e) {
                saveCallRecord(1);
                finish();
                return;
            }
            comingCallLayout.setVisibility(View.INVISIBLE);
            hangupButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        EMChatManager.getInstance().endCall();
        callDuration = chronometer.getText().toString();
        saveCallRecord(1);
        finish();
    }

    void saveCallRecord(int type) {
        if (recordSaved) {
            return;
        }
        recordSaved = true;
        VoiceCallActivity.saveCallRecord(this, username, isInComingCall, callingState, callDuration, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isVideoCallActive = false;
        monitoring = false;
        stopRinging();
        if (cameraHelper != null) {
            cameraHelper.stopCapture();
        }
        if (callStateListener != null) {
            EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
            callStateListener = null;
        }
    }
}
