package com.solsatec.plugin.im.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task for tracking message send progress, it will periodically check send progress and update the progress bar. If send is successful or failed, cancel the timer.
 */
class SendProgressTask extends TimerTask {
	final ChatItemViewHolder holder;
	final EMMessage message;
	final Timer timer;
	final ChatMessageAdapter owner;

	SendProgressTask(ChatMessageAdapter owner, ChatItemViewHolder holder, EMMessage message, Timer timer) {
		this.owner = owner;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}

	/**
	 * Timer threads must not touch views, so each tick posts a SendProgressUpdater to the UI
	 * thread, which cancels the timer once sending ends.
	 */
	@Override
	public void run() {
		owner.activity.runOnUiThread(new SendProgressUpdater(this));
	}
}
