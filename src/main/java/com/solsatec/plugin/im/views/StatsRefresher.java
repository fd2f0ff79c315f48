/*
 * Background loop that posts StatsTextUpdater to the UI thread every 1.5 seconds while the
 * activity's monitoring flag is true.
 */
package com.solsatec.plugin.im.views;

/**
 * 不断刷新文字控件，显示码率、分辨率等信息
 */
class StatsRefresher implements Runnable {

    final VideoCallActivity activity;

    StatsRefresher(VideoCallActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        while (activity.monitoring) {
            activity.runOnUiThread(new StatsTextUpdater(this));
            try {
                // Interruption is ignored; the loop ends only once monitoring turns false.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
            }
        }
    }
}
