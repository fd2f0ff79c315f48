/*
 * Completes a weather request once the server time arrives. The time string is parsed as a long
 * and stored in the location together with the local time zone, then recent weather for the
 * location's position is fetched. Whether that fetch succeeds or fails, the location goes back
 * under requestId with code 1000, with temperature, weather id and title filled in only on
 * success. If getting the server time fails, the reply is code 1001 with no location.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.net.WeatherAction;
import com.solsatec.model.weather.WeatherAndTime;
import com.solsatec.plugin.cast.watch.model.TemperatureWeatherTimeLocation;
import com.solsatec.plugin.cast.watch.utils.ByteUtils;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class ServerTimeCallback extends AjaxCallBack
{

    final MessageService service;
    final TemperatureWeatherTimeLocation location;
    final String requestId;

    ServerTimeCallback(MessageService messageservice, TemperatureWeatherTimeLocation temperatureweathertimelocation, String s)
    {
       
        service = messageservice;
        location = temperatureweathertimelocation;
        requestId = s;
    }

    public void onServerTime(String s)
    {
        LogUtil.logInfo("MessageService", (new StringBuilder("get server time=")).append(s).toString());
        // Long.parseLong throws NumberFormatException for a null or non-numeric string, and then
        // no reply is sent.
        long l = Long.parseLong(s);
        location.setTime(l);
        location.setTimeZone(ByteUtils.getTimeZone());
        // The weather goes out with code 1000 only after time and time zone are filled in, with the
        // city's weather when it could be had.
        WeatherAction.getInstance(service).getRecentWeatherAndTime(location.getPosition(), new RequestCallback<WeatherAndTime>() {
            @Override
            public void onSuccess(WeatherAndTime weather) {
                location.setTemperature(weather.getTemperature());
                location.setWeatherId(weather.getWeatherId());
                location.setWeatherTitle(weather.getWeatherTitle());
                service.sendWeatherInfo(requestId, 1000, location);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String msg) {
                // A failed weather fetch still replies 1000, with the location keeping whatever
                // weather fields it already held.
                service.sendWeatherInfo(requestId, 1000, location);
            }
        });
    }

    public void onFailure(int i, String s)
    {
        LogUtil.logError("MessageService", (new StringBuilder("get server time error,errorNo=")).append(i).append(" errMsg=").append(s).toString());
        // The reply carries no location, so the receiver sees only the 1001 status.
        service.sendWeatherInfo(requestId, 1001, null);
    }

    public void onSuccess(Object obj)
    {
        onServerTime((String)obj);
    }
}
