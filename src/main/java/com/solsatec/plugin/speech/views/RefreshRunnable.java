/*
 * Asks the bubble layout to redraw through postInvalidate about every 15 ms, roughly 66 times a
 * second, until its thread is interrupted; an interrupt caught during sleep still allows one last
 * redraw before the loop exits.
 */
package com.solsatec.plugin.speech.views;

/**
 * 刷新Runnable。
 */
class RefreshRunnable implements Runnable {
	SpeechActivity activity;

	RefreshRunnable(SpeechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (true) {
			if (Thread.currentThread().isInterrupted()) {
				break;
			} else {
				try {
					Thread.sleep(15);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// 恢复中断标志，使循环能够结束
					Thread.currentThread().interrupt();
				}
			}
			activity.bubbleLayout.postInvalidate();
		}
	}
}
