/*
 * Reports a result code for requestId through sendBackResult with no payload. The code is the
 * Integer from a successful call, or the failure's error number, which is not mapped.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.util.RequestCallback;

class ResultCodeCallback extends RequestCallback
{
  final ReceiveHelper receiveHelper;
  final String requestId;

  ResultCodeCallback(ReceiveHelper paramReceiveHelper, String paramString)
  {
    receiveHelper = paramReceiveHelper;
    requestId = paramString;
  }
  
  public void onResultCode(Integer paramInteger)
  {
    receiveHelper.sendBackResult(requestId, 2000, paramInteger.intValue(), null);
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    receiveHelper.sendBackResult(requestId, 2000, paramInt, null);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    // The success payload must be an Integer; otherwise this cast fails.
    onResultCode((Integer)paramObject);
  }
}
