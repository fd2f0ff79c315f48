/*
 * Logs the result of sending a location: onSuccess casts the result to String and logs it with a
 * success prefix, and onFailure logs the error number and message.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class LocationCallback extends RequestCallback
{

    final MessageService service;

    LocationCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onLocationSent(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("send location success:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("send location fail: errorNo=")).append(i).append(" errMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // Only a String result passes this cast; anything else throws ClassCastException.
        onLocationSent((String)obj);
    }
}
