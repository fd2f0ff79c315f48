/*
 * Handles the server reply to a movie query. The body's "data" entry holds JSON whose "movie"
 * entry is parsed into MovieInfo objects. Each becomes a MovieSlots with its list fields joined by
 * commas, and the new list replaces the semantic slots. The SemanticCommData is then sent back as
 * JSON under requestId, while parse errors and request failures both hand the data to
 * sendSemanticResult.
 */
package com.solsatec.plugin.cast.watch;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.cast.watch.model.MovieInfo;
import com.solsatec.plugin.cast.watch.model.MovieSlots;
import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class MovieQueryCallback extends AjaxCallBack
{
  final ReceiveHelper receiveHelper;
  final SemanticCommData data;
  final String requestId;

  MovieQueryCallback(ReceiveHelper paramReceiveHelper, SemanticCommData paramSemanticCommData, String paramString)
  {
    receiveHelper = paramReceiveHelper;
    data = paramSemanticCommData;
    requestId = paramString;
  }
  
  public void parseMovieResponse(String paramString)
  {
    try
    {
      JSONObject jsonObject = new JSONObject(paramString);
      // getString returns the "data" value as text, which is then parsed again. A missing key, or
      // text that is not a JSON object, throws and lands in the catch.
      String movieJson = new JSONObject(jsonObject.getString("data")).getString("movie");
      List movieList = JsonUtil.parseArray(movieJson, MovieInfo.class);
      ArrayList localArrayList = new ArrayList();
      Iterator iterator = movieList.iterator();
      while (iterator.hasNext())
      {
        MovieInfo movieInfo = (MovieInfo)iterator.next();
        MovieSlots movieSlots = new MovieSlots();
        // actors and writers are joined into comma separated strings
        String actorStr = "";
        // For actors ["A", "B", "C"] the loop builds "A,B,C". An empty list leaves the empty
        // string, and a null list throws and takes the fallback.
        for (int i = 0; i < movieInfo.getActor().size(); i++) {
          if (i == 0) {
            actorStr = (String)movieInfo.getActor().get(i);
          } else {
            actorStr = actorStr + "," + (String)movieInfo.getActor().get(i);
          }
        }
        movieSlots.setActor(actorStr);
        movieSlots.setCountry(movieInfo.getCountry());
        // The description field is filled from the movie's slot value.
        movieSlots.setDesc(movieInfo.getSlot());
        movieSlots.setDirector(movieInfo.getDirector());
        movieSlots.setName(movieInfo.getName());
        movieSlots.setRelease_date(movieInfo.getRelease_date());
        movieSlots.setType(movieInfo.getType());
        String writerStr = "";
        for (int i = 0; i < movieInfo.getWriters().size(); i++) {
          if (i == 0) {
            writerStr = (String)movieInfo.getWriters().get(i);
          } else {
            writerStr = writerStr + "," + (String)movieInfo.getWriters().get(i);
          }
        }
        movieSlots.setWriters(writerStr);
        localArrayList.add(movieSlots);
      }
      // Slots are replaced only after every movie converts, so one failure leaves the earlier
      // slots in place.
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
    // Failures are not logged here; they are only handed to the fallback.
    receiveHelper.sendSemanticResult(data, requestId);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    parseMovieResponse((String)paramObject);
  }
}
