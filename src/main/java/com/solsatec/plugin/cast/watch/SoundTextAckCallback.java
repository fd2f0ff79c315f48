/*
 * Logs whether sending a sound text reply succeeded, at info level for both outcomes. The response
 * text and the ReceiveHelper are not otherwise used.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SoundTextAckCallback extends RequestCallback
{
  final ReceiveHelper receiveHelper;

  SoundTextAckCallback(ReceiveHelper paramReceiveHelper)
  {
    receiveHelper = paramReceiveHelper;
  }
  
  public void onSoundTextAck(String paramString)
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
    // A success payload that is not a String fails this cast.
    onSoundTextAck((String)paramObject);
  }
}
