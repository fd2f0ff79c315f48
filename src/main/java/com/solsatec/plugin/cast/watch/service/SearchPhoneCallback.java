/*
 * Logs whether a search-phone request worked: success passes the String result to onPhoneSearched,
 * which logs without reading it, and failure logs the error number and message.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class SearchPhoneCallback extends RequestCallback
{

    final MessageService service;

    SearchPhoneCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onPhoneSearched(String s)
    {
        LogUtil.logInfo("MessageService", "search phone success");
    }

    public void onFailure(Throwable throwable, int i, String s1)
    {
        LogUtil.logError("MessageService", (new StringBuilder("search phone fail:errorNo=")).append(i).append(" errMsg=").append(s1).toString());
    }

    public void onSuccess(Object obj)
    {
        // The result must be a String, otherwise the cast throws ClassCastException.
        onPhoneSearched((String)obj);
    }
}
