/*
 * Logs whether sending sport days succeeded: success logs the String result after a prefix, and
 * failure logs the error number and message, without calling the held MessageService.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class SportDaysCallback extends RequestCallback
{

    final MessageService service;

    SportDaysCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onSportDaysSent(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("sendSportDays success:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("sendSportDays error:errNo=")).append(i).append(" errMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // A non-String success value makes this cast throw ClassCastException.
        onSportDaysSent((String)obj);
    }
}
