/*
 * Logs whether sending a reminder or memo result succeeded: onSuccess casts the result to String
 * and logs it, and onFailure logs the error number and message.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class RemindMemoResultCallback extends RequestCallback
{

    final MessageService service;

    RemindMemoResultCallback(MessageService messageservice)
    {
        service = messageservice;
    }

    public void onRemindMemoResult(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("sendRemindAndMemoResult success:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("sendRemindAndMemoResult error:errNo=")).append(i).append(" errMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // The success value must be a String, or this cast throws ClassCastException.
        onRemindMemoResult((String)obj);
    }
}
