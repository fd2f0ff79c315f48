/*
 * Turns the reply to a file send request into messages on FileSendActivity's handler. A JSON body
 * yields a search name, posted as message 4, and a wifi name stored on the activity. A parse error
 * or a request failure first sets the activity's errorMessage and then sends message 3, so the
 * handler can read the text when it handles 3.
 */
package com.solsatec.plugin.cast.views;

import android.os.Message;
import android.util.Log;

import com.solsatec.R;
import com.solsatec.util.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FileSendRequestCallback
 extends RequestCallback
{
  final FileSendActivity activity;

  FileSendRequestCallback(FileSendActivity paramFileSendActivity)
  {
    activity = paramFileSendActivity;
  }
  
  public void parseSearchResult(String paramString)
  {
    try
    {
      JSONObject jsonObject = new JSONObject(paramString);
      String strSearchName = jsonObject.getString("searchName");
      // Stored before the message is posted, so the value is already in place when message 4 is
      // handled.
      activity.wearWifiName = jsonObject.getString("wifiName");
      Log.i("zz", "firstSend--onSuccess--name=" + strSearchName);
      Message message = activity.handler.obtainMessage();
      message.what = 4;
      message.obj = strSearchName;
      activity.handler.sendMessageDelayed(message, 0L);
      Log.i("zz", "firstSend--onSuccess");
    }
    catch (JSONException paramException)
    {
      // A malformed body or a missing key is printed and reported to the handler as a failure.
      paramException.printStackTrace();
      activity.errorMessage = paramException.getMessage();
      activity.handler.sendEmptyMessage(3);
    }
  }
  
  @Override
  public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
  {
    // The server text is the default. Only the five codes below replace it with a string resource,
    // so any other code keeps paramString.
    activity.errorMessage = paramString;
    // known error codes are replaced by a localized message
    switch (paramInt)
    {
    case 1002: 
      activity.errorMessage = activity.resources.getString(R.string.connect_time_out);
      break;
    case 104101: 
      activity.errorMessage = activity.resources.getString(R.string.cast_disk_not_enough);
      break;
    case 104102: 
      activity.errorMessage = activity.resources.getString(R.string.cast_wifi_cant_used);
      break;
    case 104103: 
      activity.errorMessage = activity.resources.getString(R.string.cast_cant_receive_file);
      break;
    case 104104: 
      activity.errorMessage = activity.resources.getString(R.string.different_wifi_name);
      break;
    default: 
      break;
    }
    activity.handler.sendEmptyMessage(3);
    Log.i("zz", "firstSend--onFailure--errorNo=" + paramInt + "---strMsg=" + paramString);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    // The payload is expected to be the JSON body text; a payload that is not a String fails this
    // cast.
    parseSearchResult((String)paramObject);
  }
}
