/*
 * Posted by SendTask's timeout handler. When it fires, it reports failure code 1002 through the
 * owner's progress path, but only if the task has a callback.
 */
package com.solsatec.plugin.cast.watch.manager;

class TimeoutRunnable implements Runnable {

    final SendTask owner;

    TimeoutRunnable(SendTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.callback != null) {
            owner.publishProgress(3, null, 1002, "bt connect timeout,please checked it", null);
        }
    }
}
