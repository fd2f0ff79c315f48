/*
 * Full-screen reminder opened with a "title" extra. onCreate reads the APP_VOICE and APP_VIBRATION
 * preferences (both default to true) and requests transient audio focus only when voice is on.
 * showRemind then shows the title, starts a pulsing animation, schedules stopRemindTask after 60
 * seconds, plays a looping ringtone if focus was granted and vibrates if vibration is enabled.
 * stopPlay and closePlay end the screen, and onDestroy releases the player, vibration, animation,
 * audio focus and pending task.
 */
package com.solsatec.plugin.User.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.util.LogUtil;
import com.solsatec.util.PreferenceUtil;

/**
 * 开始定时提醒
 */
public class StartRemindActivity extends Activity {
	private final static String CLASS_LABEL = "StartRemindActivity";
	private MediaPlayer mediaPlayer;
	private AudioManager audioManager;
	private OnAudioFocusChangeListener focusListener;
	private boolean voiceEnabled;
	private boolean vibrationEnabled;
	private Vibrator vibrator;
	private boolean focusGranted = false;
	private Handler handler = new Handler();
	private Runnable stopRemindTask = new StopRemindRunnable(StartRemindActivity.this);
	private ObjectAnimator pulseAnimator;

	private void playRingtone(Context context) {
		// Uses the system's default ringtone, prepares it synchronously and loops it until
		// stopped. A failure is only logged and leaves mediaPlayer set but possibly unprepared,
		// which is why the later player calls are wrapped in try blocks.
		mediaPlayer = new MediaPlayer();
		//系统铃声
		Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		try {
			mediaPlayer.setDataSource(context, alert);
			mediaPlayer.prepare();
			mediaPlayer.setLooping(true);
			mediaPlayer.start();

		} catch (Exception e) {
			LogUtil.logError(CLASS_LABEL, "media play err:" + e.getMessage());
		}
	}

	/**
	 * Vibration below uses the pattern {1000, 500, 1000, 500} with repeat index 0: wait 1 s,
	 * vibrate 0.5 s, pause 1 s, vibrate 0.5 s, then loop from the start until onDestroy cancels
	 * it.
	 */
	private void showRemind(Context context, String title) {
		ImageView viewRemind = (ImageView)findViewById(R.id.img_remind);
		TextView viewTitle = (TextView)findViewById(R.id.tv_title);
		viewTitle.setText(title);
		// Each run scales from 1 to 0.5 and back over 2000 ms. With a repeat count of 120 there
		// are 121 runs, or 242,000 ms in total. Because the keyframes are symmetric, REVERSE looks
		// the same as restarting.
		ObjectAnimator len = ObjectAnimator.ofPropertyValuesHolder(
				viewRemind,
				PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.5f, 1.0f),
				PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.5f, 1.0f)
				);

		len.setDuration(2000);
		len.setRepeatMode(ValueAnimator.REVERSE);
		len.setRepeatCount(60*2);
		len.start();
		pulseAnimator = len;
		//60秒后停止
		handler.postDelayed(stopRemindTask, 60000);
		
		handler.postDelayed(stopRemindTask, 1 * 60 * 1000);
		// 播放铃声
		if (focusGranted) {
			playRingtone(context);
		}

		// 震动
		if (vibrationEnabled) {
			// 开始震动，按节奏从头循环
			vibrator.vibrate(new long[] { 1000, 500, 1000, 500 }, 0);
		}
	}

	private boolean requestAudioFocus() {
		// The manager and listener are kept in fields because onDestroy must abandon focus with
		// the same listener. Any result other than REQUEST_FAILED counts as granted.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		focusListener = new RemindAudioFocusListener(StartRemindActivity.this);

		int result = audioManager.requestAudioFocus(focusListener,
				// Use the music stream.
				AudioManager.STREAM_MUSIC,
				// Request transient focus.
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
			LogUtil.logInfo(CLASS_LABEL, "get focus request failed");
			return false;
		}
		return true;
	}
	
	/**
	 * 重播
	 */
	final void replay() {
		// Resumes playback after pausePlay and does nothing when no player was created.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.start();
			} catch (Exception e) {
				LogUtil.logInfo(CLASS_LABEL, "replay failed.");
			}
		}
	}

	/**
	 * 暂停
	 */
	final void pausePlay() {
		// The isPlaying guard makes this a no-op when playback is already paused or was never
		// started.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			try {
				mediaPlayer.pause();
			} catch (Exception e) {
				LogUtil.logInfo(CLASS_LABEL, "pause failed.");
			}
		}
	}

	/**
	 * 停止播放
	 */
	final void stopPlay() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			try {
				mediaPlayer.stop();
			} catch (Exception e) {
				LogUtil.logInfo(CLASS_LABEL, "stop failed.");
			}
		}
		
		// The screen closes even when nothing was playing, for example with voice turned off.
		// Releasing the player is left to onDestroy.
		finish();
	}
	
	/**
	 * 停止播放
	 * @param view UI控件
	 */
	public void closePlay(View view) {
		// The single View parameter is the signature Android requires for an onClick handler
		// declared in a layout.
		stopPlay();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_remind);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		voiceEnabled = PreferenceUtil.getInstance(StartRemindActivity.this)
				.getBoolean("APP_VOICE", true);
		vibrationEnabled = PreferenceUtil.getInstance(StartRemindActivity.this)
				.getBoolean("APP_VIBRATION", true);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		//获取焦点
		if(voiceEnabled){
			// When voice is off, focusGranted stays false, so showRemind plays no ringtone.
			focusGranted = requestAudioFocus();
		}
		
		// 显示通知
		showRemind(StartRemindActivity.this, title);
	}

	@Override
	protected void onDestroy() {
		if (pulseAnimator != null) {
			pulseAnimator.cancel();
			pulseAnimator = null;
		}
		// The player is stopped before it is released and cleared, so later calls to replay and
		// pausePlay see null.
		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
			} catch (Exception e) {
				LogUtil.logInfo(CLASS_LABEL, "stop failed.");
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		vibrator.cancel();
		// audioManager is set only by requestAudioFocus, so focus is abandoned only when it was
		// requested.
		if(audioManager != null){
			audioManager.abandonAudioFocus(focusListener);
		}
		
		focusListener = null;
		handler.removeCallbacks(stopRemindTask);
		audioManager = null;
		super.onDestroy();
	}
}
