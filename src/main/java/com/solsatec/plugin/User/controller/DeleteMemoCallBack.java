/*
 * Receives the result of a memo removal that MemoListController.deleteMemo sends through
 * PluginManager2, and only logs it. Neither outcome touches the local memo table or tells the
 * screen that asked for the deletion.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class DeleteMemoCallBack extends RequestCallback<String> {
    final MemoListController controller;

    DeleteMemoCallBack(MemoListController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);
    }

    public void handleSuccess(String s) {
        LogUtil.logInfo("MemoListController", "deleteMemoId success:" + s);
    }

    @Override
    public void onFailure(Throwable t, int code, String msg) {
        LogUtil.logError("MemoListController", "deleteMemoId error:errNo=" + code + " errMsg=" + msg);

    }
}
