/*
 * Logs the outcome of a search-phone request: onSuccess casts the result to String and hands it to
 * onPhoneSearchedBackup, which logs success without it, and onFailure logs the error number and
 * message.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class SearchPhoneBackupCallback extends RequestCallback
{

    final MessageService service;

    SearchPhoneBackupCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onPhoneSearchedBackup(String s)
    {
        LogUtil.logInfo("MessageService", "search phone success");
    }

    public void onFailure(Throwable throwable, int i, String s1)
    {
        LogUtil.logError("MessageService", (new StringBuilder("search phone fail:errorNo=")).append(i).append(" errMsg=").append(s1).toString());
    }

    public void onSuccess(Object obj)
    {
        // Any non-String result makes this cast throw ClassCastException.
        onPhoneSearchedBackup((String)obj);
    }
}
