/*
 * Reports a failed group creation on the UI thread: it prints and logs the exception, dismisses
 * the CreateGroupTask's progress dialog and shows a toast that appends the exception message to
 * the failure text.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

class CreateGroupErrorRunnable implements Runnable{
    final Exception exception;

    CreateGroupErrorRunnable(CreateGroupTask parent, Exception exception) {
        this.parent = parent;
        this.exception = exception;
    }

    @Override
    public void run() {
        exception.printStackTrace();
        parent.progressDialog.dismiss();
        LogUtil.logError(CreateGroupActivity.TAG,"环信服务器异常:"+exception.getMessage());
        CommonUtil.showToast(parent.activity.getString(R.string.create_group_failed) + exception.getMessage());
    }

    final CreateGroupTask parent;

}
