/*
 * Logs the result of sending a day's sport result: onSuccess casts the result to String and logs
 * it, and onFailure logs the error number and message. Nothing is sent back to the MessageService
 * it holds.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class SportDayResultCallback extends RequestCallback
{

    final MessageService service;

    SportDayResultCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onSportDayResultSent(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("sendSportDayResult success:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("sendSportDayResult error:errNo=")).append(i).append(" errMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // The result must be a String, otherwise this cast throws ClassCastException.
        onSportDayResultSent((String)obj);
    }
}
