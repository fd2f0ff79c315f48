/*
 * From a plain thread, asks the chat manager to fetch the message an ImageLoadTask holds; nothing
 * is redrawn afterwards.
 */
package com.solsatec.plugin.im.task;

import com.easemob.chat.EMChatManager;

class FetchMessageRunnable implements Runnable {

	final ImageLoadTask loader;

	FetchMessageRunnable(ImageLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		EMChatManager.getInstance().asyncFetchMessage(loader.message);
	}
}
