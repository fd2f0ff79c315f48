/*
 * Handles the server reply to a flight query for one semantic request. On success, FlightDataUtil
 * turns the body, the request data and the flight slots into a slot list. That list replaces the
 * semantic slots before the whole SemanticCommData is sent back as JSON under requestId. A
 * conversion error or a request failure is logged and falls back to sendSemanticResult with the
 * data.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.cast.watch.model.FlightSlots;
import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.plugin.cast.watch.utils.FlightDataUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class FlightQueryCallback extends AjaxCallBack
{
  final ReceiveHelper receiveHelper;
  final SemanticCommData data;
  final String requestId;
  final FlightSlots slots;

  FlightQueryCallback(ReceiveHelper paramReceiveHelper, SemanticCommData paramSemanticCommData, String paramString, FlightSlots paramFlightSlots)
  {
    receiveHelper = paramReceiveHelper;
    data = paramSemanticCommData;
    requestId = paramString;
    slots = paramFlightSlots;
  }
  
  public void parseFlightResponse(String paramString)
  {
    try
    {
      // If this throws, the semantic slots are left as they were, so the catch passes the data on
      // unchanged.
      List localList = FlightDataUtil.convertFlightInfo(data, slots, paramString);
      data.getSemantic().setSlots(localList);
      receiveHelper.sendBackResult(requestId, 2000, 1000, JsonUtil.toJsonString(data));
      return;
    }
    catch (Exception localException)
    {
      LogUtil.logError("ReceiveHelper", "调用服务器接口查询飞机票失败：" + localException.getMessage());
      receiveHelper.sendSemanticResult(data, requestId);
    }
  }
  
  @Override
  public void onFailure(int paramInt, String paramString)
  {
    LogUtil.logError("ReceiveHelper", "调用服务器接口查询飞机票失败：errorNo=" + paramInt + " strMsg=" + paramString);
    // A request failure takes the same fallback path as a conversion error.
    receiveHelper.sendSemanticResult(data, requestId);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    parseFlightResponse((String)paramObject);
  }
}
