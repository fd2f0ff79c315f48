/*
 * Plays the voice message of one chat row when it is tapped, with a square progress bar and an
 * elapsed-seconds count. The static playing flag and currentPlayer are shared by every instance,
 * so a tap first stops whatever is playing, and a tap on the row already playing only stops it.
 * play picks speaker or earpiece output from the chat options, starts the MediaPlayer and the
 * progress animation, and acknowledges a received message. stopPlayback, called on tap or by
 * PlaybackCompletionListener, resets the row and clears ChatActivity.playingMsgId; activity must
 * be a ChatActivity.
 */
package com.solsatec.plugin.im.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.VoiceMessageBody;
import com.solsatec.R;
import com.solsatec.plugin.im.views.ChatActivity;
import com.solsatec.plugin.im.views.SquareProgressView;

import java.io.File;

/**
 * excuted when click on voice view
 * 
 */
public class VoicePlayer implements View.OnClickListener
{
	public static boolean playing = false;
	public static VoicePlayer currentPlayer = null;
	MediaPlayer mediaPlayer = null;
	EMMessage message;
	ImageView voiceIcon;
	ImageView unreadIcon;
	BaseAdapter adapter;
	Activity activity;
	TextView durationText;
	VoiceMessageBody voiceBody;

	private ChatType chatType;
	SquareProgressView progressView;
	private ValueAnimator progressAnimator;

	public VoicePlayer(EMMessage message, ImageView voiceIcon, ImageView unreadIcon,
			BaseAdapter adapter, Activity activity, String userId,
			TextView durationText, SquareProgressView progressView) {
		this.message = message;
		this.voiceBody = (VoiceMessageBody) message.getBody();
		this.unreadIcon = unreadIcon;
		this.adapter = adapter;

		this.voiceIcon = voiceIcon;
		this.activity = activity;
		chatType = message.getChatType();
		this.durationText = durationText;

		this.progressView = progressView;
	}

	private void startProgressAnimation(int duration) {
		// A previous animator is cancelled first so two never update the same views.
		if (progressAnimator != null) {
			progressAnimator.cancel();
		}
		// Runs linearly over the message length in seconds, so 5 seconds gives 5000 ms;
		// ProgressAnimatorListener turns each value into progress and elapsed seconds.
		progressAnimator = ValueAnimator.ofFloat(1, 100);
		progressAnimator.setDuration(duration * 1000);
		progressAnimator.setInterpolator(new LinearInterpolator());
		progressAnimator.addUpdateListener(new ProgressAnimatorListener(this,
				duration));
		progressAnimator.start();

	}

	/**
	 * stop playing
	 */
	public void stopPlayback() {
		if (progressAnimator != null) {
			progressAnimator.cancel();
			progressAnimator = null;
		}
		voiceIcon.setImageResource(R.drawable.play_voice);
		progressView.setProgress(0.0);

		durationText.setText("" + ((VoiceMessageBody) (message.getBody())).getLength());

		if (mediaPlayer != null) {

			mediaPlayer.stop();
			mediaPlayer.release();
		}
		playing = false;
		((ChatActivity) activity).playingMsgId = null;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Play
	 * 
	 * @param filePath
	 */
	public void play(String filePath) {
		// A missing file returns without changing any state or giving feedback.
		if (!(new File(filePath).exists())) {
			return;
		}
		((ChatActivity) activity).playingMsgId = message.getMsgId();

		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);// 关闭扬声器
			// 把声音设定成Earpiece（听筒）出来，设定为正在通话中
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(
					this));
			// playing and currentPlayer are set before start, so a tap on another row can find and
			// stop this one.
			playing = true;
			currentPlayer = VoicePlayer.this;
			mediaPlayer.start();
			startProgressAnimation(((VoiceMessageBody) (message.getBody())).getLength());
			voiceIcon.setImageResource(R.drawable.pause_voice);

			if (message.direct == Direct.RECEIVE) {
				try {
					// isAcked is set before the receipt call and reset if it throws, so a later
					// play tries again.
					if (!message.isAcked) {
						message.isAcked = true;
						// Read receipts are not sent for group chats
						if (chatType != ChatType.GroupChat) {
							EMChatManager.getInstance().ackMessageRead(
									message.getFrom(), message.getMsgId());
						}
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				if (!message.isListened()) {
					// 隐藏自己seen到未听的标志
					if (unreadIcon != null) {
						// Only a visible unread marker leads to setMessageListened, so a row
						// without the marker leaves the message unlistened.
						if (unreadIcon.getVisibility() == View.VISIBLE) {
							unreadIcon.setVisibility(View.INVISIBLE);
							EMChatManager.getInstance().setMessageListened(
									message);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure in prepare or start undoes the partial start: animator and player are
			// released and the list redrawn.
			if (progressAnimator != null) {
				progressAnimator.cancel();
				progressAnimator = null;
			}
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// The shared flag is cleared only if this instance had already registered itself as
			// the current player.
			if (currentPlayer == this) {
				playing = false;
			}
			((ChatActivity) activity).playingMsgId = null;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (playing) {
			// Tapping the row that is playing only stops it; tapping another row stops the current
			// one and then plays this one.
			if (((ChatActivity) activity).playingMsgId != null
					&& ((ChatActivity) activity).playingMsgId
							.equals(message.getMsgId())) {
				currentPlayer.stopPlayback();
				return;
			}
			currentPlayer.stopPlayback();
		}
		if (this.message.direct == Direct.SEND) {
			String localPath = voiceBody.getLocalUrl();
			this.play(localPath);

		} else {

			// A received message plays only once its status is SUCCESS and the local file exists;
			// an in-progress one only shows a loading toast, and a failed one also starts a
			// FetchMessageTask.
			if (message.status == Status.SUCCESS) {

				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile()) {
					this.play(voiceBody.getLocalUrl());
				} else {
					System.err.println("file not exist");
				}

			} else if (message.status == com.easemob.chat.EMMessage.Status.INPROGRESS) {
				Toast.makeText(activity, R.string.loading_voice, Toast.LENGTH_SHORT).show();
			} else if (message.status == com.easemob.chat.EMMessage.Status.FAIL) {
				Toast.makeText(activity, R.string.loading_voice, Toast.LENGTH_SHORT).show();
				FetchMessageTask task = new FetchMessageTask(this);
				task.execute();
			}

		}
	}
}
