/*
 * Runs BubbleLayout.spawnBubbles on the thread that onDraw starts.
 */
package com.solsatec.plugin.speech.views;

//更新气泡线程
class BubbleRunnable implements Runnable {
	final BubbleLayout layout;

	BubbleRunnable(BubbleLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.spawnBubbles();
	}
}
