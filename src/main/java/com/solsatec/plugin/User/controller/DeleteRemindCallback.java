/*
 * Receives the outcome of the task removal that PrivateClockListController.deleteRemind asks the
 * plugin manager for. It only logs the outcome under the PrivateClockListController tag, so the
 * list screen is not told whether the removal succeeded.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class DeleteRemindCallback extends RequestCallback<String> {

    final PrivateClockListController controller;

    public void logSuccess(String result) {
        LogUtil.logInfo("PrivateClockListController", (new StringBuilder()).append("deleteRemindId success:").append(result)
                .toString());
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String errorMsg) {
        // The Throwable argument is not logged.
        LogUtil.logError("PrivateClockListController", (new StringBuilder()).append("deleteRemindId error:errNo=")
                .append(errorNo).append(" errMsg=").append(errorMsg).toString());
    }

    @Override
    public void onSuccess(String t) {
        logSuccess((String) t);
    }

    DeleteRemindCallback(PrivateClockListController controller) {
        super();
        this.controller = controller;
    }
}
