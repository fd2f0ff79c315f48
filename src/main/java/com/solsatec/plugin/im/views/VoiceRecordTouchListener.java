/*
 * Press-and-hold voice recording for the chat screen. A press starts recording and shows the hint,
 * and dragging above the button switches the hint to cancel. Releasing on the button sends the
 * clip, releasing above it discards the clip, and any other action discards it. The wake lock,
 * pressed state and recording panel are set on press and undone on release, cancel and failure.
 */
package com.solsatec.plugin.im.views;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.solsatec.R;
import com.solsatec.plugin.im.adapter.VoicePlayer;
import com.solsatec.plugin.im.utils.MessageUtils;

class VoiceRecordTouchListener implements View.OnTouchListener {

    private final ChatActivity activity;

    VoiceRecordTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without mounted storage the press is refused; returning false also means this
                // listener gets no further events for that gesture.
                if (!MessageUtils.isSdCardMounted()) {
                    Toast.makeText(activity, R.string.need_sd, 0).show();
                    return false;
                }
                try {
                    v.setPressed(true);
                    // The wake lock is held while recording. The up, cancel and failure paths
                    // release it.
                    activity.wakeLock.acquire();
                    // Any voice clip being played is stopped, so playback and recording do not
                    // overlap.
                    if (VoicePlayer.playing)
                        VoicePlayer.currentPlayer.stopPlayback();
                    activity.recordingContainer.setVisibility(View.VISIBLE);
                    activity.recordingHint.setText(activity.getString(R.string.move_up_to_cancel));
                    activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    activity.voiceRecorder
                            .startRecording(null, activity.toChatUsername,
                                    activity.getApplicationContext());
                } catch (Exception e) {
                    // Everything set above is undone, so a failed start leaves no held lock, no
                    // kept recording and no visible panel.
                    e.printStackTrace();
                    v.setPressed(false);
                    if (activity.wakeLock.isHeld())
                        activity.wakeLock.release();
                    if (activity.voiceRecorder != null)
                        activity.voiceRecorder.discardRecording();
                    activity.recordingContainer.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                    return false;
                }

                return true;
            case MotionEvent.ACTION_MOVE: {
                // Y is relative to the button, so a negative value means the finger is above its
                // top edge.
                if (event.getY() < 0) {
                    activity.recordingHint
                            .setText(activity.getString(R.string.release_to_cancel));
                    activity.recordingHint
                            .setBackgroundResource(R.drawable.recording_text_hint_bg);
                } else {
                    activity.recordingHint.setText(activity.getString(R.string.move_up_to_cancel));
                    activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                activity.recordingContainer.setVisibility(View.INVISIBLE);
                if (activity.wakeLock.isHeld())
                    activity.wakeLock.release();
                // Releasing above the button cancels; releasing on it sends.
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    activity.voiceRecorder.discardRecording();

                } else {
                    // stop recording and send voice file
                    try {
                        // stopRecoding returns the length; a positive value is sent as a string,
                        // so 5 becomes "5".
                        int length = activity.voiceRecorder.stopRecoding();
                        if (length > 0) {
                            activity.sendVoice(activity.voiceRecorder.getVoiceFilePath(),
                                    activity.voiceRecorder.getVoiceFileName(activity.toChatUsername),
                                    Integer.toString(length), false);
                        } else if (length == -1011) {
                            // A result of -1011 shows the no-permission toast.
                            Toast.makeText(activity.getApplicationContext(),
                                    R.string.no_permission,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // Zero or any other negative result is reported as too short.
                            Toast.makeText(activity.getApplicationContext(),
                                    R.string.time_too_short,
                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, R.string.send_failed_msg, 0).show();
                    }

                }
                return true;
            default:
                // Any other action, such as ACTION_CANCEL, discards the recording and releases the
                // lock.
                v.setPressed(false);
                activity.recordingContainer.setVisibility(View.INVISIBLE);
                if (activity.wakeLock.isHeld())
                    activity.wakeLock.release();
                if (activity.voiceRecorder != null)
                    activity.voiceRecorder.discardRecording();
                return false;
        }
    }
}
