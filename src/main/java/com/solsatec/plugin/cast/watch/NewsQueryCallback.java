/*
 * Handles the server reply to a news query. The body is parsed as a JSON array of NewsInfo, and
 * each item is copied into a NewsSlots. The new list replaces the semantic slots before the
 * SemanticCommData is sent back as JSON under requestId. Parse errors and request failures both
 * hand the data to sendSemanticResult.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.cast.watch.model.NewsInfo;
import com.solsatec.plugin.cast.watch.model.NewsSlots;
import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NewsQueryCallback extends AjaxCallBack
{
  final ReceiveHelper receiveHelper;
  final SemanticCommData data;
  final String requestId;

  NewsQueryCallback(ReceiveHelper paramReceiveHelper, SemanticCommData paramSemanticCommData, String paramString)
  {
    receiveHelper = paramReceiveHelper;
    data = paramSemanticCommData;
    requestId = paramString;
  }
  
  public void parseNewsResponse(String paramString)
  {
    try
    {
      // The body is read as a top-level array of NewsInfo. If parsing throws, the catch sends the
      // data as received.
      List newsList = JsonUtil.parseArray(paramString, NewsInfo.class);
      ArrayList localArrayList = new ArrayList();
      Iterator iterator = newsList.iterator();
      while (iterator.hasNext())
      {
        Object obj = (NewsInfo)iterator.next();
        NewsSlots localNewsSlots = new NewsSlots();
        localNewsSlots.setContent(((NewsInfo)obj).getContent());
        // The date is taken from the item's pdate_src value.
        localNewsSlots.setDate(((NewsInfo)obj).getPdate_src());
        localNewsSlots.setTitle(((NewsInfo)obj).getTitle());
        localNewsSlots.setUrl(((NewsInfo)obj).getUrl());
        localArrayList.add(localNewsSlots);
      }
      // This is reached only when every item converts, so a failure leaves the earlier slots in
      // place.
      data.getSemantic().setSlots(localArrayList);
      receiveHelper.sendBackResult(requestId, 2000, 1000, JsonUtil.toJsonString(data));
      return;
    }
    catch (Exception localException)
    {
      LogUtil.logError("ReceiveHelper", "not code searchVideo connected server flag=0");
      receiveHelper.sendSemanticResult(data, requestId);
    }
  }
  
  @Override
  public void onFailure(int paramInt, String paramString)
  {
    receiveHelper.sendSemanticResult(data, requestId);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    parseNewsResponse((String)paramObject);
  }
}
