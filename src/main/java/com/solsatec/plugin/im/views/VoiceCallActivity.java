/*
 * Screen for a one-to-one voice call that either places a call or answers one, as the isComingCall
 * extra says. onCreate registers a VoiceCallStateListener with the chat SDK. It then either dials
 * with the outgoing tone and a delayed VoiceStateUpdater, or plays the ringtone and waits for
 * answer or refusal. Buttons drive mute, speaker, hang-up, refuse and answer. cleanupCall stops
 * sounds, restores normal audio and writes one call-record text message per activity. Fields
 * without private are reachable by the listener and runnables that are given this activity.
 */
package com.solsatec.plugin.im.views;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.solsatec.R;
import com.solsatec.views.BaseActivity;

import java.util.UUID;

/**
 * 通话页面
 * 
 */
public class VoiceCallActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout comingCallLayout;
	private Button refuseButton;
	private Button answerButton;
	private Button hangupButton;
	private ImageView muteIcon;
	private ImageView handsfreeIcon;
	TextView callStateView;
	private TextView nickView;
	private TextView durationView;
	/**
	 * True while audio goes to the loudspeaker; the handsfree icon flips it.
	 */
	boolean isHandsfree;
	private boolean isMuted;
	private LinearLayout voiceControlLayout;
	String callStateText;
	Chronometer callTimer;
	boolean isCallConnected;

	/**
	 * Set when the user presses hang-up, before endCall is sent.
	 */
	boolean isHangingUp = false;
	/**
	 * Stream id stopped on hang-up and in cleanup; it stays 0 until something assigns it.
	 */
	int outgoingStreamId;
	/**
	 * True from the end of onCreate's restore check until onDestroy.
	 */
	public static boolean isVoiceCallActive = false;
	/**
	 * Created during construction on the main thread, so posted runnables run there.
	 */
	Handler uiHandler = new Handler();
	VoiceCallStateListener callStateListener;
	String callId;
	String username;
	boolean isComingCall;
	/**
	 * Created only for outgoing calls; on incoming calls it stays null, which is why each use
	 * checks it.
	 */
	SoundPool soundPool;
	int soundId;
	AudioManager audioManager;
	/**
	 * Set only for incoming calls.
	 */
	Ringtone ringtone;
	/**
	 * Duration text for the record; it starts as "00:00", and onBackPressed replaces it with the
	 * timer text.
	 */
	String callDuration = "00:00";
	/**
	 * Outcome written to the record; it starts as CANCED, and its ordinal picks the record text.
	 */
	CallingState callingState = CallingState.CANCED;
	/**
	 * Lets saveCallRecord write only once, although cleanupCall can run from back press, button
	 * failures and onDestroy.
	 */
	private boolean recordSaved;


	void registerCallStateListener() {
		// The listener is kept in a field so onDestroy can remove it; a non-null value also tells
		// onDestroy that setup got this far.
		callStateListener = new VoiceCallStateListener(this); 
		EMChatManager.getInstance().addCallStateChangeListener(callStateListener);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance finishes at once and skips listener registration, audio setup and
		// dialing, so onDestroy later finds no listener and skips cleanup.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_voice_call);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		isVoiceCallActive = true;
		comingCallLayout = (LinearLayout) findViewById(R.id.ll_coming_call);
		refuseButton = (Button) findViewById(R.id.btn_refuse_call);
		answerButton = (Button) findViewById(R.id.btn_answer_call);
		hangupButton = (Button) findViewById(R.id.btn_hangup_call);
		muteIcon = (ImageView) findViewById(R.id.iv_mute);
		handsfreeIcon = (ImageView) findViewById(R.id.iv_handsfree);
		callStateView = (TextView) findViewById(R.id.tv_call_state);
		nickView = (TextView) findViewById(R.id.tv_nick);
		durationView = (TextView) findViewById(R.id.tv_calling_duration);
		callTimer = (Chronometer) findViewById(R.id.chronometer);
		voiceControlLayout = (LinearLayout) findViewById(R.id.ll_voice_control);

		refuseButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);
		muteIcon.setOnClickListener(this);
		handsfreeIcon.setOnClickListener(this);
		// 窗口对用户可见
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		registerCallStateListener();
		this.callId = UUID.randomUUID().toString();
		username = getIntent().getStringExtra("username");
		// The default is false, so a missing extra is treated as an outgoing call.
		isComingCall = getIntent().getBooleanExtra("isComingCall", false);
		nickView.setText(username);

		if (!isComingCall) {// 拨打电话
			// 播放拨打电话声音
			soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
			// load is asynchronous, so the sound plays only once loading has finished.
			soundId = soundPool.load(this, R.raw.outgoing, 1);

			comingCallLayout.setVisibility(View.INVISIBLE);
			hangupButton.setVisibility(View.VISIBLE);
			callStateText = getResources().getString(R.string.Are_connected_to_each_other);
			callStateView.setText(callStateText);
			// VoiceStateUpdater runs 300 ms later on the main thread.
			uiHandler.postDelayed(new VoiceStateUpdater(this), 300);

			try {
				// 拨打语音通话
				EMChatManager.getInstance().makeVoiceCall(username);
			} catch (EMServiceNotReadyException e) {
				e.printStackTrace();
				String st2 = getResources().getString(R.string.Is_not_yet_connected_to_the_server);
				runOnUiThread(new ToastRunnable(this,st2));
			}
		} else {// 有电话进来
			voiceControlLayout.setVisibility(View.INVISIBLE);
			Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			// Incoming calls ring through the loudspeaker in ringtone mode; answering calls
			// disableHandsfree, which turns this off.
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(true);
			ringtone = RingtoneManager.getRingtone(this, ringUri);
			ringtone.play();
		}
	}


	@Override
	public void onBackPressed() {
		EMChatManager.getInstance().endCall();
		// The timer text at this moment becomes the recorded duration, for example "01:23".
		callDuration = callTimer.getText().toString();
		// Type 0 marks the record as a voice call.
		cleanupCall(0);
		finish();
		return;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_mute: // 静音
			// isMuted keeps the microphone and the icon in step, so each tap flips both.
			if (isMuted) {
				// 切换到非静音
				muteIcon.setImageResource(R.drawable.icon_mute_normal);
				audioManager.setMicrophoneMute(false);
				isMuted = false;
			}
			else {
				// 切换到静音
				muteIcon.setImageResource(R.drawable.icon_mute_on);
				audioManager.setMicrophoneMute(true);
				isMuted = true;
			}
			break;
		case R.id.iv_handsfree: // 免提
			if (isHandsfree) {
				// 切换到听筒
				handsfreeIcon.setImageResource(R.drawable.icon_speaker_normal);
				disableHandsfree();
				isHandsfree = false;
			} else {
				// 切换到免提
				handsfreeIcon.setImageResource(R.drawable.icon_speaker_on);
				enableHandsfree();
				isHandsfree = true;
			}
			break;
		case R.id.btn_hangup_call: // 挂电话
			// Disabling the button blocks a second tap while the hang-up is under way.
			hangupButton.setEnabled(false);
			if (soundPool != null) {
				soundPool.stop(outgoingStreamId);
			}
			callTimer.stop();
			// 挂断电话
			isHangingUp = true;
			callStateView.setText(getResources().getString(R.string.hanging_up));
			// On success nothing here finishes the activity; only a thrown exception cleans up and
			// finishes directly.
			try {
				EMChatManager.getInstance().endCall();
			} catch (Exception e) {
				e.printStackTrace();
				cleanupCall(0);
				finish();
			}
			break;
		case R.id.btn_refuse_call: // 拒绝接听
			refuseButton.setEnabled(false);
			if (ringtone != null) {
				ringtone.stop();
			}
			try {
				EMChatManager.getInstance().rejectCall();
			} catch (Exception e) {
				e.printStackTrace();
				cleanupCall(0);
				finish();
			}
			// This value is what saveCallRecord later turns into the refusal text.
			callingState = CallingState.REFUESD;
			break;
		case R.id.btn_answer_call: // 同意接听
			answerButton.setEnabled(false);
			if (ringtone != null) {
				ringtone.stop();
			}
			// The SDK answer call is made only for incoming calls, but the layout changes below
			// run either way.
			if (isComingCall) {
				try {
					callStateView.setText("正在接听...");
					// 通话
					EMChatManager.getInstance().answerCall();
					isCallConnected=true;
				} catch (Exception e) {
					e.printStackTrace();
					cleanupCall(0);
					finish();
					// Returning skips the layout changes for a screen that is already finishing.
					return;
				}
			}

			comingCallLayout.setVisibility(View.INVISIBLE);
			hangupButton.setVisibility(View.VISIBLE);
			voiceControlLayout.setVisibility(View.VISIBLE);
			// An answered call starts on the earpiece with speakerphone off.
			disableHandsfree();
			break;
		default:
			break;
		}

	}
	
	/** 拨出时循环播放回铃音，返回流 id */
	int playMakeCallSounds() {
		// Speakerphone is switched off for the tone.
		audioManager.setMode(AudioManager.MODE_RINGTONE);
		audioManager.setSpeakerphoneOn(false);
		// Arguments: volume 0.3 left and right, priority 1, loop -1 to repeat until stopped, rate
		// 1 for normal speed; SoundPool returns 0 if playback fails.
		return soundPool.play(soundId, 0.3f, 0.3f, 1, -1, 1);
	}

	/**
	 * Both handsfree helpers set MODE_IN_COMMUNICATION and differ only in the speakerphone flag.
	 */
	void enableHandsfree() {
		audioManager.setSpeakerphoneOn(true);
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	void disableHandsfree() {
		audioManager.setSpeakerphoneOn(false);
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	/**
	 * Same as disableHandsfree.
	 */
	void closeSpeakerOn() {
		disableHandsfree();
	}

	/** 停止铃声、恢复音频模式并保存通话记录 */
	void cleanupCall(int type) {
		// Both sounds are stopped, whichever kind of call this was, since each is null-checked.
		if (soundPool != null) {
			soundPool.stop(outgoingStreamId);
		}
		if (ringtone != null) {
			ringtone.stop();
		}
		// Restores normal audio mode and unmutes the microphone so the mute toggle does not
		// outlast the call.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setMicrophoneMute(false);
		// Writing is guarded, so repeated cleanup calls still save one record.
		saveCallRecord(type);
	}

	void saveCallRecord(int type) {
		if (!recordSaved) {
			recordSaved = true;
			saveCallRecord(this, username, isComingCall, callingState, callDuration, type);
		}
	}

	/**
	 * 把通话结果作为一条文本消息存进与对方的会话，type 0 语音通话、1 视频通话
	 */
	static void saveCallRecord(Context context, String username, boolean isComingCall, CallingState state, String duration, int type) {
		EMMessage message;
		// Incoming calls are stored as received from the peer, and outgoing calls as sent to the
		// peer.
		if (isComingCall) {
			message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			message.setFrom(username);
		} else {
			message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.setReceipt(username);
		}
		// The order must match CallingState's constant order, since state.ordinal() indexes this
		// array; with 8 entries, an ordinal of 8 or more throws ArrayIndexOutOfBoundsException.
		int[] texts = {R.string.Has_been_cancelled, R.string.call_duration, R.string.Refused,
				R.string.The_other_party_has_refused_to, R.string.did_not_answer, R.string.The_other_party_is_not_online,
				R.string.The_other_party_did_not_answer, R.string.The_other_is_busy};
		// Only NORMAL appends the duration: with "02:05" the text is the call_duration string
		// followed by "02:05", and other states give the string alone.
		String content = context.getString(texts[state.ordinal()]) + (state == CallingState.NORMAL ? duration : "");
		message.addBody(new TextMessageBody(content));
		// Type 0 sets is_voice_call, and any other value sets is_video_call.
		message.setAttribute(type == 0 ? "is_voice_call" : "is_video_call", true);
		EMChatManager.getInstance().saveMessage(message);
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when setup registered the listener; an instance that finished during
        // its restore check has neither a listener nor an audioManager.
        if (callStateListener != null) {
            EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
            cleanupCall(0);
        }
        if (soundPool != null) {
            // Release frees the loaded outgoing tone.
            soundPool.release();
        }
        isVoiceCallActive=false;
    }
}
