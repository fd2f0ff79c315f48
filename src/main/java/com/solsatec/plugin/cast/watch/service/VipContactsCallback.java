/*
 * Logs the result of saving VIP contacts: success logs the String result, and failure logs the
 * error number and message. The MessageService reference is kept but never called.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class VipContactsCallback extends RequestCallback
{

    final MessageService service;

    VipContactsCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onVipContactsSaved(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("save vip contacts success:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("save vip contacts fail: errorNo=")).append(i).append(" strMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // Only a String result passes this cast; anything else throws ClassCastException.
        onVipContactsSaved((String)obj);
    }
}
