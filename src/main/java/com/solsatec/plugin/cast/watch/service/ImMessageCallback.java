/*
 * Reports the result of sending an IM message to the wearable, only in the log: onSuccess casts
 * the result to String and logs it after a success prefix, and onFailure logs the error number and
 * message.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class ImMessageCallback extends RequestCallback
{

    final MessageService service;

    ImMessageCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onImMessageSent(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("SendIMMessageToWear success:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("SendIMMessageToWear error:errNo=")).append(i).append(" errMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // Any result that is not a String makes this cast throw ClassCastException.
        onImMessageSent((String)obj);
    }
}
