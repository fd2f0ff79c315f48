/*
 * Logs at info level whether sending a sound text reply succeeded or failed, including the failure
 * message. Nothing is sent back, and the success text is not used.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SoundTextCallback extends RequestCallback
{
  final ReceiveHelper receiveHelper;

  SoundTextCallback(ReceiveHelper paramReceiveHelper)
  {
    receiveHelper = paramReceiveHelper;
  }
  
  public void onSoundTextSent(String paramString)
  {
    LogUtil.logInfo("ReceiveHelper", "send sound text back success");
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    LogUtil.logInfo("ReceiveHelper", "send sound text back fail:" + paramString);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    // The success payload must be a String for this cast to work.
    onSoundTextSent((String)paramObject);
  }
}
