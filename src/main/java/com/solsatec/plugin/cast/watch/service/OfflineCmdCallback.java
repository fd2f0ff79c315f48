/*
 * Receives the outcome of sending an offline command and only logs it. Neither path changes state,
 * retries or replies to the service.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class OfflineCmdCallback extends RequestCallback {
    MessageService service;

    OfflineCmdCallback(MessageService service) {
        this.service = service;
    }

    /**
     * The response text is not read; only the fact of success is logged.
     */
    public void handleSuccess(String response) {
        LogUtil.logInfo("MessageService", "sendOfflineCmd success");
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String message) {
        LogUtil.logError("MessageService", "sendOfflineCmd error:errNo=" + errorNo + " errMsg=" + message);
    }

    @Override
    public void onSuccess(Object result) {
        this.handleSuccess((String) result);
    }
}
