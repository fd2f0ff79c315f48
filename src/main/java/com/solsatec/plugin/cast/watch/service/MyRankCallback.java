/*
 * Logs whether sending the user's rank back to the watch worked: onSuccess casts the result to
 * String and passes it to onMyRankSent, which logs without using it, and onFailure logs the error
 * number and message.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class MyRankCallback extends RequestCallback
{

    final MessageService service;

    MyRankCallback(MessageService messageservice)
    {
        service = messageservice;
    }

    public void onMyRankSent(String s)
    {
        LogUtil.logInfo("MessageService", "sendMyRankBack success");
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("sendMyRankBack fail: errorNo=")).append(i).append(" strMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // A result that is not a String throws ClassCastException here.
        onMyRankSent((String)obj);
    }
}
