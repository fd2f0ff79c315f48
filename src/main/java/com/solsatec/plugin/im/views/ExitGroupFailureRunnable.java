/*
 * Runs on the UI thread after leaving the group locally fails, and dismisses the progress dialog.
 */
package com.solsatec.plugin.im.views;

class ExitGroupFailureRunnable implements Runnable {
    final ExitGroupRunnable outer;

    ExitGroupFailureRunnable(ExitGroupRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.activity.progressDialog.dismiss();

    }
}
