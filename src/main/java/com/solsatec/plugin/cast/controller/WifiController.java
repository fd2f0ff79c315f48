/*
 * Issues the watch's Wi-Fi commands through the SendHelper singleton: status query, credential
 * send and network scan. Each command is wrapped in a callback class that turns the raw reply into
 * the type the caller expects.
 */
package com.solsatec.plugin.cast.controller;

import android.content.Context;

import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.plugin.cast.watch.model.WifiInfo;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

import java.util.List;

public class WifiController {

  private Context context;

  public WifiController(Context context) {
    this.context = context;
  }

  /**
   * 获得手表连接的WiFi
   */
  public void getWifiStatus(RequestCallback<String> callback) {
    SendHelper.getInstance(context).getWifiStatus(new GetWifiStatusCallback(this, callback));
  }

  /**
   * 向手表发送WiFi密码
   */
  public void connectWifi(String bssId, String pwd, RequestCallback<String> callback) {
    // JSONObject.quote adds the surrounding quotes and escapes characters such as quotes or
    // backslashes, so the hand-built JSON stays valid for any bssId or password text.
    String message = "{\"bssId\":" + JSONObject.quote(bssId) + ",\"passwd\":"
        + JSONObject.quote(pwd) + "}";
    SendHelper.getInstance(context).sendWifiPwd(10000, message,
        new SendWifiPasswordCallback(this, callback));
  }

  /**
   * 获得手表找到的wifi列表
   */
  public void getWifiList(boolean isRefresh, RequestCallback<List<WifiInfo>> callback) {
    // isRefresh is passed both to the scan command and to WifiCallback, which receives the reply.
    SendHelper.getInstance(context).sendWifiCmd(60000, isRefresh,
        new WifiCallback(this, isRefresh, callback));
  }


}
