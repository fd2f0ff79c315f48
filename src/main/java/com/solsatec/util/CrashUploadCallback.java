/*
 * Callback for one crash-log upload, bound to the file's path. onSuccess casts the result to
 * String and hands it to handleUploadSuccess, which takes the file out of the crash folder.
 * onFailure only logs, so the file stays and the next uploadCrashLogs sends it again.
 */
package com.solsatec.util;

import com.solsatec.controller.http.httpentity.AjaxCallBack;

import java.io.File;

final class CrashUploadCallback extends AjaxCallBack {
    final String filePath;

    CrashUploadCallback(String path) {
        this.filePath = path;
    }

    public void handleUploadSuccess(String result) {
        LogUtil.logInfo("CrashHandler", "addErrorLog success:" + result);
        try {
            // Moving the log out of "crash/" into solsatecDir keeps it from being uploaded again.
            // Without debugMode it is deleted instead.
            if (AppConfig.debugMode) {
                File logFile = new File(filePath);
                logFile.renameTo(new File(AppConfig.solsatecDir + logFile.getName()));
            } else {
                File logFile = new File(filePath);
                if (logFile.exists()) {
                    logFile.delete();
                }
            }
        } catch (Exception e) {
            LogUtil.logError("CrashHandler", "addErrorLog success file delete fail::" + e.getMessage());
        }
    }

    @Override
    public void onFailure(int errNo, String errMsg) {
        // The log file is left in place, so it is retried on the next start.
        LogUtil.logError("CrashHandler", "addErrorLog error:errNo=" + errNo + " errMsg=" + errMsg);
    }

    @Override
    public void onSuccess(Object result) {
        handleUploadSuccess((String) result);
    }
}
