/*
 * Logs whether sending a cast status back succeeded, through the RequestCallback hooks. onSuccess
 * casts the result to String and hands it to onCastStatusSent, which ignores its value, and
 * onFailure logs errorNo and the message.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class CastStatusCallback extends RequestCallback
{

    final MessageService service;

    CastStatusCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onCastStatusSent(String s)
    {
        LogUtil.logInfo("MessageService", "sendCastStatusBack success");
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("sendCastStatusBack err:errorNo=")).append(i).append(" errMsg=").append(s).toString());
    }

    /**
     * Success needs a String result; another type fails this cast.
     */
    public void onSuccess(Object obj)
    {
        onCastStatusSent((String)obj);
    }
}
