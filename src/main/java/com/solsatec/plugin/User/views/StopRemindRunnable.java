package com.solsatec.plugin.User.views;

/**
* StopRemindRunnable stops remind
*/
class StopRemindRunnable implements Runnable {

    /** Bind activity */
    final StartRemindActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    StopRemindRunnable(StartRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Wraps stopRemind so it can be posted or scheduled. It adds no checks of its own.
        activity.stopPlay();
    }

}
