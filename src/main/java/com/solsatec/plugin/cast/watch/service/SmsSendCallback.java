/*
 * Logs the outcome of sending an SMS: success logs the String result after a prefix, and failure
 * logs the error number and message. The held MessageService is not used.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class SmsSendCallback extends RequestCallback
{

    final MessageService service;

    SmsSendCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onSmsSent(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("sms send success:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("sms send fail: errorNo=")).append(i).append(" strMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // Success expects a String result; another type fails this cast with ClassCastException.
        onSmsSent((String)obj);
    }
}
