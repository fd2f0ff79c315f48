/*
 * Logs the outcome of sending user info: onSuccess casts the result to String and logs it with a
 * prefix, and onFailure logs the error number and message.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class UserInfoCallback extends RequestCallback
{

    final MessageService service;

    UserInfoCallback(MessageService messageservice)
    {
       
        service = messageservice;
    }

    public void onUserInfoSent(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("sendUserInfo success:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("sendUserInfo error:errNo=")).append(i).append(" errMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // The success value must be a String, or the cast throws ClassCastException.
        onUserInfoSent((String)obj);
    }
}
