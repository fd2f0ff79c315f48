/*
 * Forwards the text returned by an Msc request to sendCodeWithText under the request's code. On
 * success it sends result 1000 with the text wrapped in a JSON object. On failure it logs the
 * message, maps the error number through ErrorCodeMapper and sends that code with no text.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.plugin.cast.watch.model.CommData;
import com.solsatec.plugin.cast.watch.utils.ErrorCodeMapper;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

class MscContentCallback extends RequestCallback
{
  final ReceiveHelper receiveHelper;
  final CommData data;

  MscContentCallback(ReceiveHelper paramReceiveHelper, CommData paramCommData)
  {
    receiveHelper = paramReceiveHelper;
    data = paramCommData;
  }
  
  public void onMscContent(String paramString)
  {
    LogUtil.logInfo("ReceiveHelper", "get Msc back success");
    // quote escapes quotes and backslashes in the text, so any text yields valid JSON; for
    // example, a"b becomes {"content":"a\"b"}.
    paramString = "{\"content\":" + JSONObject.quote(paramString) + "}";
    receiveHelper.sendCodeWithText(data.getCode(), 1000, paramString);
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    LogUtil.logError("ReceiveHelper", "get Msc back err " + paramString);
    paramInt = ErrorCodeMapper.mapErrorCode(paramInt);
    receiveHelper.sendCodeWithText(data.getCode(), paramInt, null);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    onMscContent((String)paramObject);
  }
}
