/*
 * Stores a successful payload as the semantic slots, then clears the data field before serializing
 * and sending the result under requestId. A failure sends its error number with no payload.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.RequestCallback;

class SlotsDataCallback extends RequestCallback<Object>
{
  final ReceiveHelper receiveHelper;
  final SemanticCommData data;
  final String requestId;

  SlotsDataCallback(ReceiveHelper paramReceiveHelper, SemanticCommData paramSemanticCommData, String paramString)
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
    data.getSemantic().setSlots(paramObject);
    // This changes the shared SemanticCommData object itself, so the field stays null for anything
    // that reads it later.
    data.setData(null);
    paramObject = JsonUtil.toJsonString(data);
    receiveHelper.sendBackResult(requestId, 2000, 1000, (String)paramObject);
  }
}
