/*
 * Logs the outcome of a statistics upload through LogUtil at error level, for both success and
 * failure. Nothing is sent back, and the ReceiveHelper reference is not otherwise used.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class DataStatisticsCallback extends RequestCallback
{
  final ReceiveHelper receiveHelper;

  DataStatisticsCallback(ReceiveHelper paramReceiveHelper)
  {
    receiveHelper = paramReceiveHelper;
  }
  
  public void onStatisticsSuccess(String paramString)
  {
    LogUtil.logError("ReceiveHelper", "sendDataStatistical success:" + paramString);
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    LogUtil.logError("ReceiveHelper", "sendDataStatistical error:errNo=" + paramInt + " errMsg=" + paramString);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    // The success payload must be a String for this cast to work.
    onStatisticsSuccess((String)paramObject);
  }
}
