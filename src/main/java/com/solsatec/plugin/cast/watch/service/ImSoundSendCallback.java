/*
 * Logs the outcome of an IM sound upload started by ImSoundSendTask: success logs the String
 * result and failure logs the error number and message. The task reference is kept but not read
 * here.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            ImSoundSendTask

class ImSoundSendCallback extends RequestCallback
{

    final ImSoundSendTask task;

    ImSoundSendCallback(ImSoundSendTask imsoundsendtask)
    {
        
        task = imsoundsendtask;
    }

    public void onImSoundSent(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("send im sound message success:")).append(s).toString());
    }

    public void onFailure(Throwable throwable, int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("send im sound message fail:errorNo=")).append(i).append(" errMsg=").append(s).toString());
    }

    public void onSuccess(Object obj)
    {
        // The success value must be a String, or the cast throws ClassCastException.
        onImSoundSent((String)obj);
    }
}
