/*
 * Logs whether an SMS success result reached the wearable: onSuccess casts the result to String
 * and passes it to onSmsResultSent, which ignores its value, and onFailure logs the error number
 * and message.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class SmsResultCallback extends RequestCallback
{

    final MessageService service;

    SmsResultCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onSmsResultSent(String s)
    {
        LogUtil.logInfo("MessageService", "send sms success result to wear success");
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("send sms success result to wear fail:errorNo")).append(i).append(" errMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // A result that is not a String throws ClassCastException in this cast.
        onSmsResultSent((String)obj);
    }
}
