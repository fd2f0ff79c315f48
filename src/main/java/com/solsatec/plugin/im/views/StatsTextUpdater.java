/*
 * Writes the video call statistics into the monitor text view on the UI thread: size, delay, frame
 * rate, lost packets, and local and remote bitrate, one per line.
 */
package com.solsatec.plugin.im.views;

class StatsTextUpdater implements Runnable {

    private final StatsRefresher loop;

    StatsTextUpdater(StatsRefresher loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        // Each value is read fresh from callHelper on every run.
        loop.activity.monitorTextView.setText("宽x高：" + loop.activity.callHelper.getVideoWidth() + "x" + loop.activity.callHelper.getVideoHeight() + "\n" +
                "" + "延迟：" + loop.activity.callHelper.getVideoTimedelay() + "\n" +
                "" + "帧率：" + loop.activity.callHelper.getVideoFramerate() + "\n" +
                "" + "丢包数：" + loop.activity.callHelper.getVideoLostcnt() + "\n" +
                "" + "本地比特率：" + loop.activity.callHelper.getLocalBitrate() + "\n" +
                "" + "对方比特率：" + loop.activity.callHelper.getRemoteBitrate());
    }
}
