/*
 * Routes the result of an Msc text parse request. A successful response string goes with the
 * request data to dispatchSemantic. A failure is logged, mapped through ErrorCodeMapper and
 * reported by sendBackResult under the request's code with a null payload.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.plugin.cast.watch.model.CommData;
import com.solsatec.plugin.cast.watch.utils.ErrorCodeMapper;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class MscTextCallback extends RequestCallback
{
  final ReceiveHelper receiveHelper;
  final CommData data;

  MscTextCallback(ReceiveHelper paramReceiveHelper, CommData paramCommData)
  {
    receiveHelper = paramReceiveHelper;
    data = paramCommData;
  }
  
  public void onMscTextParsed(String paramString)
  {
    LogUtil.logInfo("ReceiveHelper", "parse Msc text back success");
    receiveHelper.dispatchSemantic(paramString, data);
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    LogUtil.logError("ReceiveHelper", "parse Msc text back err: errorNo=" + paramInt + " errMsg=" + paramString);
    // The raw error number is logged first; only the mapped code is sent back.
    paramInt = ErrorCodeMapper.mapErrorCode(paramInt);
    receiveHelper.sendBackResult(data.getCode(), 2000, paramInt, null);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    onMscTextParsed((String)paramObject);
  }
}
