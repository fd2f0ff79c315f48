/*
 * Thread that sleeps three seconds, then stops the owner notifier's player if it is still playing.
 */
package com.solsatec.plugin.im.utils;

class PlayStopTask extends Thread
{
	final MessageNotifier owner;

	PlayStopTask(MessageNotifier notifier)
	{
		super();
		this.owner = notifier;
	}

	@Override
	public void run()
	{
		// 3 秒后停止仍在播放的提示音
		try
		{
			Thread.sleep(3000);
			if (owner.player.isPlaying())
				owner.player.stop();
		} catch (Exception e)
		{
		}
	}
}
