/*
 * Ends a VoicePlayer's playback when its audio reaches the end.
 */
package com.solsatec.plugin.im.adapter;

import android.media.MediaPlayer;

/**
 * callback function when play back over
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener 
{
	final VoicePlayer player;
	PlaybackCompletionListener(VoicePlayer player) { this.player = player; }
  @Override
  public void onCompletion(MediaPlayer mp) {
    player.mediaPlayer.release();
    // Cleared before stopPlayback, which stops and releases only a non-null player, so the
    // released one is not touched again.
    player.mediaPlayer = null;
    player.stopPlayback();

  }
}
