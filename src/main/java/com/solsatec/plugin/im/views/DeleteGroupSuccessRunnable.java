/*
 * Ends the details screen with RESULT_OK, also finishes the open ChatActivity through its static
 * instance, then dismisses the progress dialog.
 */
package com.solsatec.plugin.im.views;

import android.app.Activity;

class DeleteGroupSuccessRunnable implements Runnable {
    final DeleteGroupRunnable outer;

    DeleteGroupSuccessRunnable(DeleteGroupRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.activity.setResult(Activity.RESULT_OK);
        outer.outer.activity.finish();
        // ChatActivity.instance must be non-null here, or this line throws.
        ChatActivity.instance.finish();
        outer.outer.activity.progressDialog.dismiss();
    }
}
