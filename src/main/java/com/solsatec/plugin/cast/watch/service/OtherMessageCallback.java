/*
 * Logs the outcome of forwarding an other-app notification: success logs the String result after a
 * prefix, and failure logs the error number and message. The held MessageService is never called.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class OtherMessageCallback extends RequestCallback
{

    final MessageService service;

    OtherMessageCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onOtherMessageSent(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("send other message success:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("send other message fail: errorNo=")).append(i).append(" strMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // Success expects a String; any other result type makes this cast fail with
        // ClassCastException.
        onOtherMessageSent((String)obj);
    }
}
