/*
 * Handles the server reply to a restaurant query for one semantic request. RestaurantUtil parses
 * the body into a list that replaces the semantic slots. The whole SemanticCommData is then sent
 * back as JSON under requestId with result 1000. A parse error or a request failure is logged and
 * handed to sendSemanticResult instead.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.plugin.cast.watch.utils.RestaurantUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class FoodQueryCallback extends AjaxCallBack
{
  final ReceiveHelper receiveHelper;
  final SemanticCommData data;
  final String requestId;

  FoodQueryCallback(ReceiveHelper paramReceiveHelper, SemanticCommData paramSemanticCommData, String paramString)
  {
    receiveHelper = paramReceiveHelper;
    data = paramSemanticCommData;
    requestId = paramString;
  }
  
  public void parseFoodResponse(String paramString)
  {
    try
    {
      // A throw here leaves the slots untouched, so the fallback sends the data as it was
      // received.
      List localList = RestaurantUtil.parseRestaurantList(paramString);
      data.getSemantic().setSlots(localList);
      receiveHelper.sendBackResult(requestId, 2000, 1000, JsonUtil.toJsonString(data));
      return;
    }
    catch (Exception localException)
    {
      LogUtil.logError("ReceiveHelper", "调用服务器接口查询美食失败：" + localException.getMessage());
      receiveHelper.sendSemanticResult(data, requestId);
    }
  }
  
  @Override
  public void onFailure(int paramInt, String paramString)
  {
    LogUtil.logError("ReceiveHelper", "调用服务器接口查询美食失败：errorNo=" + paramInt + " strMsg=" + paramString);
    receiveHelper.sendSemanticResult(data, requestId);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    parseFoodResponse((String)paramObject);
  }
}
