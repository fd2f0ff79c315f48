/*
 * Runs on the UI thread after the local group deletion fails and only dismisses the progress
 * dialog.
 */
package com.solsatec.plugin.im.views;

class DeleteGroupFailureRunnable implements Runnable {

    final DeleteGroupRunnable outer;

    DeleteGroupFailureRunnable(DeleteGroupRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.activity.progressDialog.dismiss();
    }
}
