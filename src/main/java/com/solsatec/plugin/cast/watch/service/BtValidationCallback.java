/*
 * Logs the outcome of sending a Bluetooth validation request: onSuccess forwards the String result
 * to onBtValidationSent, which logs success without using it, and onFailure logs the error number
 * and message.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class BtValidationCallback extends RequestCallback
{

    final MessageService service;

    BtValidationCallback(MessageService messageservice)
    {
        service = messageservice;
    }

    public void onBtValidationSent(String s)
    {
        LogUtil.logInfo("MessageService", "send bt validation success");
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("send bt validation err:errorNo=")).append(i).append(" errMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // A non-String result throws ClassCastException here.
        onBtValidationSent((String)obj);
    }
}
