package com.solsatec.plugin.cast.watch.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solsatec.controller.http.net.WeatherAction;
import com.solsatec.plugin.cast.watch.model.SmcWeather;
import com.solsatec.plugin.cast.watch.model.WearWeather;
import com.solsatec.util.DateUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds the JSON weather reply for the watch. It combines the place and date from the request
 * with the day entries in the weather service response. Each SmcWeather becomes a WearWeather,
 * with its weather id looked up through WeatherAction. The result goes to the callback as parsed
 * JSON, and any exception goes to onFailure with 9999.
 */
public class WeatherUtil {
    private Context context;

    public WeatherUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public void buildWeatherResponse(String request, String weatherResponse, RequestCallback<Object> callback) {
        try {
            // Place and type come from the last non-empty field in the order country, area, city,
            // province. For example, {"country":"X","city":"Y"} gives place "Y" and type 1. "X"
            // alone gives type 2. With none set, place is "" and type 0.
            int type = 0;
            JSONObject requestJson = new JSONObject(request);
            JSONObject location = requestJson.getJSONObject("location");
            String place = "";
            String country;
            // isNull is true for both a missing key and JSON null, so either case skips the field.
            if (!location.isNull("country") && !TextUtils.isEmpty(country = location.getString("country"))) {
                place = country;
                type = 2;
            }

            String area;
            if (!location.isNull("area") && !TextUtils.isEmpty(area = location.getString("area"))) {
                place = area;
                type = 0;
            }

            String city;
            if (!location.isNull("city") && !TextUtils.isEmpty(city = location.getString("city"))) {
                place = city;
                type = 1;
            }

            String province;
            if (!location.isNull("province") && !TextUtils.isEmpty(province = location.getString("province"))) {
                place = province;
                type = 1;
            }

            // "datetime" and its "date" are required; without them the whole call fails with 9999.
            JSONObject datetime = requestJson.getJSONObject("datetime");
            String date = datetime.getString("date");
            // The placeholder "CURRENT_DAY" is replaced with the device's current date.
            if ("CURRENT_DAY".equals(date)) {
                date = DateUtil.getCurrentDate();
            }

            // "dateOrig" is optional and defaults to "".
            String dateOrig = "";
            if (!datetime.isNull("dateOrig")) {
                dateOrig = datetime.getString("dateOrig");
            }

            // The weather response must hold a "result" string that parses as a list of
            // SmcWeather.
            List weathers = JsonUtil.parseArray(new JSONObject(weatherResponse).getString("result"),
                    SmcWeather.class);
            WeatherAction weatherAction = WeatherAction.getInstance(this.context);
            ArrayList wearWeathers = new ArrayList();

            for (int index = 0; index < weathers.size(); ++index) {
                WearWeather wearWeather = new WearWeather();
                SmcWeather smcWeather = (SmcWeather) weathers.get(index);
                wearWeather.setAirQuality(smcWeather.getAirQuality());
                wearWeather.setDate(smcWeather.getDate());
                wearWeather.setTempRange(smcWeather.getTempRange());
                wearWeather.setWeatherTitle(smcWeather.getWeather());
                // The weather title is mapped to an id through WeatherAction's list, next to the
                // title itself.
                wearWeather.setWeatherId(weatherAction.getIdFromList(smcWeather.getWeather()));
                wearWeather.setProvince(smcWeather.getProvince());
                wearWeathers.add(wearWeather);
            }

            String data = JsonUtil.toJsonString(wearWeathers);
            // Strings pass through JSONObject.quote, and data is inserted as raw JSON, giving
            // {"location":...,"date":...,"type":n,"dateOrig":...,"data":[...]}.
            String response = "{\"location\":" + JSONObject.quote(place) + ",\"date\":" + JSONObject.quote(date) +
                    ",\"type\":" + type + ",\"dateOrig\":" + JSONObject.quote(dateOrig) + ",\"data\":" +
                    data + "}";
            callback.onSuccess(JsonUtil.parseJson(response));
        } catch (Exception e) {
            callback.onFailure(null, 9999, e.getMessage());
        }
    }
}
