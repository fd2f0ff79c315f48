/*
 * Logs the result of sending reminder info to the wearable: success logs the String result with a
 * prefix, and failure logs the error number and message. It does not call the MessageService it
 * holds.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class RemindInfoCallback extends RequestCallback
{

    final MessageService service;

    RemindInfoCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onRemindSent(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("send remind info to wear:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("send remind info to wear fail:errorNo=")).append(i).append(" errorMsg=").append(s).toString());
       
    }

    public void onSuccess(Object obj)
    {
        // The result must be a String, otherwise this cast throws ClassCastException.
        onRemindSent((String)obj);
    }
}
