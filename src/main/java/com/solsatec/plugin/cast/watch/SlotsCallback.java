/*
 * Stores whatever a successful request returns as the semantic slots. It then sends the whole
 * SemanticCommData back as JSON under requestId with result 1000. A failure sends its error number
 * with no payload.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.RequestCallback;

class SlotsCallback extends RequestCallback<Object>
{
  final ReceiveHelper receiveHelper;
  final SemanticCommData data;
  final String requestId;

  SlotsCallback(ReceiveHelper paramReceiveHelper, SemanticCommData paramSemanticCommData, String paramString)
  {
    receiveHelper = paramReceiveHelper;
    data = paramSemanticCommData;
    requestId = paramString;
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    receiveHelper.sendBackResult(requestId, 2000, paramInt, null);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    // The payload is stored as it is, with no type check or conversion.
    data.getSemantic().setSlots(paramObject);
    receiveHelper.sendBackResult(requestId, 2000, 1000, JsonUtil.toJsonString(data));
  }
}
