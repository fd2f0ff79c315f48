/*
 * Logs whether sending an IM voice reply succeeded, at info level on success and at error level on
 * failure; nothing else happens in either case.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class IMVoiceCallback extends RequestCallback
{
  final ReceiveHelper receiveHelper;

  IMVoiceCallback(ReceiveHelper paramReceiveHelper)
  {
    receiveHelper = paramReceiveHelper;
  }
  
  public void onIMVoiceSent(String paramString)
  {
    LogUtil.logInfo("ReceiveHelper", "sendIMVoiceBack success:" + paramString);
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    LogUtil.logError("ReceiveHelper", "sendIMVoiceBack error:errNo" + paramInt + " errMsg=" + paramString);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    // This assumes the success payload is a String; any other type fails the cast.
    onIMVoiceSent((String)paramObject);
  }
}
