/*
 * Handles the server reply to a train ticket query. The "trainList" entry of the JSON body is
 * taken as text and passed with the stored train slots to TrainUtil. The result replaces the
 * semantic slots, and the SemanticCommData is sent back as JSON under requestId. Parse errors and
 * request failures are logged and go to sendSemanticResult.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.plugin.cast.watch.model.TrainSlots;
import com.solsatec.plugin.cast.watch.utils.TrainUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import org.json.JSONObject;

class TrainQueryCallback extends AjaxCallBack
{
  final ReceiveHelper receiveHelper;
  final SemanticCommData data;
  final String requestId;
  final TrainSlots slots;

  TrainQueryCallback(ReceiveHelper paramReceiveHelper, SemanticCommData paramSemanticCommData, String paramString, TrainSlots paramTrainSlots)
  {
    receiveHelper = paramReceiveHelper;
    data = paramSemanticCommData;
    requestId = paramString;
    slots = paramTrainSlots;
  }
  
  public void parseTrainResponse(String paramString)
  {
    try
    {
      // A missing "trainList" key, or a body that is not a JSON object, throws and takes the
      // fallback.
      String trainList = new JSONObject(paramString).getString("trainList");
      // Only the extracted list text is passed, with the flag false.
      data.getSemantic().setSlots(TrainUtil.buildTrainInfo(slots, trainList, false));
      receiveHelper.sendBackResult(requestId, 2000, 1000, JsonUtil.toJsonString(data));
      return;
    }
    catch (Exception localException)
    {
      LogUtil.logError("ReceiveHelper", "调用服务器接口查询火车票失败：" + localException.getMessage());
      receiveHelper.sendSemanticResult(data, requestId);
    }
  }
  
  @Override
  public void onFailure(int paramInt, String paramString)
  {
    LogUtil.logError("ReceiveHelper", "调用服务器接口查询火车票失败：errorNo=" + paramInt + " strMsg=" + paramString);
    receiveHelper.sendSemanticResult(data, requestId);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    parseTrainResponse((String)paramObject);
  }
}
