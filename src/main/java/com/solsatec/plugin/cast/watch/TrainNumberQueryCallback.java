/*
 * Handles the server reply to a train query that includes a train number. TrainUtil builds a slot
 * list from the stored train slots and the whole body. That list replaces the semantic slots
 * before the SemanticCommData is sent back as JSON under requestId. A build error or a request
 * failure is logged and falls back to sendSemanticResult.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.plugin.cast.watch.model.TrainSlots;
import com.solsatec.plugin.cast.watch.utils.TrainUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class TrainNumberQueryCallback extends AjaxCallBack
{
  final ReceiveHelper receiveHelper;
  final SemanticCommData data;
  final String requestId;
  final TrainSlots slots;

  TrainNumberQueryCallback(ReceiveHelper paramReceiveHelper, SemanticCommData paramSemanticCommData, String paramString, TrainSlots paramTrainSlots)
  {
    receiveHelper = paramReceiveHelper;
    data = paramSemanticCommData;
    requestId = paramString;
    slots = paramTrainSlots;
  }
  
  public void parseTrainNumberResponse(String paramString)
  {
    try
    {
      // The full body is passed with the flag true. A throw here leaves the slots unchanged for
      // the fallback.
      List localList = TrainUtil.buildTrainInfo(slots, paramString, true);
      data.getSemantic().setSlots(localList);
      receiveHelper.sendBackResult(requestId, 2000, 1000, JsonUtil.toJsonString(data));
      return;
    }
    catch (Exception localException)
    {
      LogUtil.logError("ReceiveHelper", "调用服务器接口查询带车次火车票失败：" + localException.getMessage());
      receiveHelper.sendSemanticResult(data, requestId);
    }
  }
  
  @Override
  public void onFailure(int paramInt, String paramString)
  {
    LogUtil.logError("ReceiveHelper", "调用服务器接口查询带车次火车票失败：errorNo=" + paramInt + " strMsg=" + paramString);
    // A request failure uses the same fallback as a build error.
    receiveHelper.sendSemanticResult(data, requestId);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    parseTrainNumberResponse((String)paramObject);
  }
}
