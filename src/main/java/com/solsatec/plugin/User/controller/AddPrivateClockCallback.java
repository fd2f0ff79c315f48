/*
 * Handles the answer to the reminder push that AddPrivateClockController.addClock makes through
 * the plugin manager. Success and failure are only logged under the AddPrivateClockController tag
 * and are not passed on.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class AddPrivateClockCallback extends RequestCallback<String> {

    final AddPrivateClockController controller;

    public void logSuccess(String result) {
        LogUtil.logInfo("AddPrivateClockController", (new StringBuilder()).append("addMemo success:").append(result)
                .toString());
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String errorMsg) {
        // The Throwable is dropped, so only the error number and message reach the log.
        LogUtil.logError("AddPrivateClockController", (new StringBuilder()).append("addMemo error:errNo=")
                .append(errorNo).append(" errMsg=").append(errorMsg).toString());
    }

    @Override
    public void onSuccess(String t) {
        logSuccess((String) t);
    }

    AddPrivateClockCallback(AddPrivateClockController controller) {
        super();
        this.controller = controller;
    }
}
