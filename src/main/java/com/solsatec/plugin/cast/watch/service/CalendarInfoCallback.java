/*
 * Receives the outcome of sending calendar information back and only writes a log line for it.
 * Success and failure change no state and trigger no reply to the service.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class CalendarInfoCallback extends RequestCallback {
    MessageService service;

    CalendarInfoCallback(MessageService service) {
        this.service = service;
    }

    /**
     * Ignores the response body and only records that the send succeeded.
     */
    public void handleSuccess(String response) {
        LogUtil.logInfo("MessageService", "sendCalendarInfoBack success");
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String message) {
        // The error number and message are logged together; nothing is retried.
        LogUtil.logError("MessageService", "sendCalendarInfoBack fail: errorNo=" + errorNo +
                " strMsg=" + message);
    }

    @Override
    public void onSuccess(Object result) {
        this.handleSuccess((String) result);
    }
}
