package com.solsatec.plugin.cast.FileSendInThis.p2ptimer;

/**
 * Monitor jobs which are starting for a specify time.
 */
public interface Timeout {
	/**
	 * This method will call when time out
	 */
	public void onTimeOut();
}
