/*
 * Receives the result of the memo sync that MemoController.syncMemo starts through the plugin
 * manager. It only writes that result to the log under the AddMemoController tag, and it passes
 * nothing back to the controller or the caller.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class AddMemoCallback extends RequestCallback<String> {

    final MemoController controller;

    public void logSuccess(String result) {
        LogUtil.logInfo("AddMemoController", (new StringBuilder()).append("addMemo success:").append(result)
                .toString());
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String errorMsg) {
        // Failure is only logged, so whoever called syncMemo gets no notice, and the Throwable
        // argument is dropped.
        LogUtil.logError("AddMemoController", (new StringBuilder()).append("addMemo error:errNo=").append(errorNo)
                .append(" errMsg=").append(errorMsg).toString());
    }

    @Override
    public void onSuccess(String t) {
        logSuccess((String) t);
    }

    AddMemoCallback(MemoController memoController) {
        super();
        controller = memoController;
    }
}
