/*
 * Routes the result of an Msc recognition request. The returned string is passed with the request
 * data to dispatchSemantic. On failure the error number is logged, mapped through ErrorCodeMapper
 * and sent back through sendBackResult under the request's code with no payload.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.plugin.cast.watch.model.CommData;
import com.solsatec.plugin.cast.watch.utils.ErrorCodeMapper;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class MscRecognizedCallback extends RequestCallback
{
  final ReceiveHelper receiveHelper;
  final CommData data;

  MscRecognizedCallback(ReceiveHelper paramReceiveHelper, CommData paramCommData)
  {
    receiveHelper = paramReceiveHelper;
    data = paramCommData;
  }
  
  public void onMscRecognized(String paramString)
  {
    LogUtil.logInfo("ReceiveHelper", "get Msc back success : " + paramString);
    // The raw response is passed on unparsed; dispatchSemantic decides what to do with it.
    receiveHelper.dispatchSemantic(paramString, data);
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    LogUtil.logError("ReceiveHelper", "get Msc back err :errorNo=" + paramInt + " errMsg=" + paramString);
    paramInt = ErrorCodeMapper.mapErrorCode(paramInt);
    receiveHelper.sendBackResult(data.getCode(), 2000, paramInt, null);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    onMscRecognized((String)paramObject);
  }
}
