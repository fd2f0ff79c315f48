/*
 * Fetches weather data over HTTP, parses the JSON replies into weather model objects and delivers
 * them through callbacks. The two composite calls first turn a city name into an area id using the
 * city-list reply, then request recent weather for that id and reshape the parsed result for the
 * caller. A failure at either step is forwarded to the caller's onFailure with its error number,
 * while a reply that cannot be parsed or has no matching city is reported as 1006. Weather type
 * text is mapped to an id through a list built from a string-array resource on first use and
 * reused after that. One shared instance holds the application context that every request uses.
 */
package com.solsatec.controller.http.net;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.solsatec.R;
import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.weather.Weather;
import com.solsatec.model.weather.WeatherAndId;
import com.solsatec.model.weather.WeatherAndTime;
import com.solsatec.model.weather.WeatherOfDay;
import com.solsatec.util.AppConfig;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.TimeZone;

public class WeatherAction {
	/**
	 * Request URLs are built from AppConfig.baseUrl; the city and recent-weather ids are appended
	 * as a path segment, and the city name is sent as a query parameter.
	 */
	public static final String RECENT_WEATHER_BY_CITYID = AppConfig.baseUrl + "baidu/weather/recentweathers";
	public static final String LIST_OF_WEATHER_CITY = AppConfig.baseUrl + "baidu/weather/citylist";
	public static final String WEATHER_BY_CITYID = AppConfig.baseUrl + "baidu/weather/cityId";

	/**
	 * Created once by getInstance and then returned to every caller.
	 */
	private static WeatherAction mWeatherAction;
	private Context mContext;
	/**
	 * Stays null until the first getIdFromList call fills it from R.array.weather; later calls
	 * reuse it without reading the resource again.
	 */
	private ArrayList<WeatherAndId> list;
	private final static String TAG = "WeatherAction";

	private WeatherAction(Context context) {
		this.mContext = context;
	}

	/**
	 * Double-checked locking creates the instance only on the first call; the contexts passed in
	 * later calls are ignored.
	 */
	public static WeatherAction getInstance(Context context) {

		if (mWeatherAction == null) {
			synchronized (WeatherAction.class) {
				if (mWeatherAction == null) {
					// Keeps the application context rather than the caller's context, so the
					// instance does not hold on to the object that first asked for it.
					mWeatherAction = new WeatherAction(context.getApplicationContext());
				}
			}
		}
		return mWeatherAction;
	}

	public void getHttpRecentWeatherByCityId(final String objectId, AjaxCallBack<String> callBack) {
		// The id is appended as given, without encoding, unlike the city name in
		// getListFromWeather.
		HttpManager.getInstance(mContext).getHttp().get(RECENT_WEATHER_BY_CITYID + "/" + objectId, callBack);
	}

	public void getListFromWeather(String cityName, AjaxCallBack<String> callBack) {
		// Uri.encode percent-encodes the city name so that spaces and non-ASCII characters survive
		// in the query string.
		HttpManager.getInstance(mContext).getHttp().get(LIST_OF_WEATHER_CITY + "?cityname=" + Uri.encode(cityName), callBack);
	}

	public void getWeatherByCityId(final String cityId, AjaxCallBack<String> callBack) {
		HttpManager.getInstance(mContext).getHttp().get(WEATHER_BY_CITYID + "/" + cityId, callBack);
	}

	// Entries of R.array.weather are "name,id"; the last matching entry wins.
	public String getIdFromList(String forDectName) {
		// Returned unchanged when no entry matches.
		String id = "";
		if (list == null) {
			Resources res = mContext.getResources();
			list = new ArrayList<WeatherAndId>();
			String[] WeatherList = res.getStringArray(R.array.weather);
			for (String s : WeatherList) {
				// An entry with no comma makes strs[1] throw ArrayIndexOutOfBoundsException.
				String[] strs = s.split(",");
				list.add(new WeatherAndId(strs[0], strs[1]));
			}
		}
		for (int i = 0; i < list.size(); i++) {
			String judgeCode = list.get(i).getWeatherName();
			// Matching works in both directions, so the type "heavy rain" matches an entry named
			// "rain" because it contains that name.
			if (judgeCode.contains(forDectName) || forDectName.contains(judgeCode)) {
				id = list.get(i).getWeatherId();
			}
		}

		return id;
	}

	public void getWeatherOfThreeDays(final String position, final int days,
			final RequestCallback<ArrayList<WeatherOfDay>> callback) {
		getIdOfCity(position, new RequestCallback<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				LogUtil.logError(TAG, "getWeatherOfThreeDays fail:errorNo=" + errorNo + " errMsg=" + strMsg);
				callback.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(String t) {
				LogUtil.logInfo(TAG, "getWeatherOfThreeDays success");
				// Today is always parsed on its own, so only days - 1 forecast entries are
				// requested; for example days = 3 asks for 2, which fills day one and day two.
				getRecentWeatherByCityIdAndCount(t, days - 1, new RequestCallback<Weather>() {

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						callback.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Weather t) {
						ArrayList<WeatherOfDay> list = new ArrayList<WeatherOfDay>();
						// Only indices 0 to 4 add an entry, and days of 0 or less gives an empty
						// list. For days of 5 or more the count passed on is 4 or more, so no
						// forecast is parsed and the later days come from Weather fields that were
						// never set.
						for (int i = 0; i < days; i++) {
							switch (i) {
							case 0:
								list.add(t.getWeatherOfToday());
								break;
							case 1:
								list.add(t.getWeatherOfDayOne());
								break;
							case 2:
								list.add(t.getWeatherOfDayTwo());
								break;
							case 3:
								list.add(t.getWeatherOfDayThree());
								break;
							case 4:
								list.add(t.getWeatherOfDayFour());
								break;
							default:
								break;
							}
						}
						callback.onSuccess(list);
					}
				});
			}
		});
	}

	/**
	 * Chains the city lookup with the recent-weather request and condenses today's entry into a
	 * single WeatherAndTime tagged with the requested position.
	 */
	public void getRecentWeatherAndTime(final String position, final RequestCallback<WeatherAndTime> callback) {
		getIdOfCity(position, new RequestCallback<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				LogUtil.logError(TAG, "getRecentWeatherAndTime fail:errorNo=" + errorNo + " errMsg=" + strMsg);
				callback.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(String t) {
				LogUtil.logInfo(TAG, "getRecentWeatherAndTime success");
				getRecentWeatherByCityId(t, new RequestCallback<Weather>() {

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						LogUtil.logError(TAG, "getRecentWeatherAndTime fail:errorNo=" + errorNo + " errMsg=" + strMsg);
						callback.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Weather t) {
						LogUtil.logInfo(TAG, "getRecentWeatherAndTime success");
						WeatherAndTime weatherAndTime = new WeatherAndTime();
						// The time is the device's epoch milliseconds when the reply is handled,
						// not a time taken from the server reply.
						weatherAndTime.setTime(String.valueOf(System.currentTimeMillis()));
						weatherAndTime.setTimeZone(String.valueOf(TimeZone.getDefault().getID()));
						WeatherOfDay weatherOfDay = t.getWeatherOfToday();
						weatherAndTime.setTemperature(weatherOfDay.getCurTemp());
						weatherAndTime.setWeatherTitle(weatherOfDay.getType());
						// Maps today's type text to an id through the resource list, which gives
						// an empty string when nothing matches.
						weatherAndTime.setWeatherId(getIdFromList(weatherOfDay.getType()));
						weatherAndTime.setPosition(position);
						callback.onSuccess(weatherAndTime);

					}
				});

			}
		});

	}

	/**
	 * Resolves a city name to its area_id, which the recent-weather requests need in place of the
	 * name.
	 */
	private void getIdOfCity(final String position, final RequestCallback<String> callback) {
		getListFromWeather(position, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				LogUtil.logInfo(TAG, "getIdOfCity success:" + t);
				try {
					JSONObject json = new JSONObject(t);
					// The reply must hold a "retData" array whose objects carry "name_cn" and
					// "area_id"; a missing key throws and ends in the catch below.
					JSONArray jsonArray = json.getJSONArray("retData");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = (JSONObject) jsonArray.get(i);
						String city = jsonObj.getString("name_cn");
						// Only an exact match on name_cn counts, and the first match ends the
						// lookup, so onSuccess runs at most once; no match fails with 1006.
						if (position.equals(city)) {
							String cityId = jsonObj.getString("area_id");
							callback.onSuccess(cityId);
							return;
						}
					}
					// Reached only when the loop ends with no exact match, including when the
					// array is empty.
					callback.onFailure(null, 1006, "getIdOfCity no city " + position);
				} catch (Exception e) {
					// The exception is dropped and the throwable passed on is null. Because
					// callback.onSuccess runs inside this try, an exception it throws before
					// returning is also reported here as a failure.
					callback.onFailure(null, 1006, "getIdOfCity json fail");
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				LogUtil.logError(TAG, "getIdOfCity fail:errorNo=" + errorNo + " errMsg=" + strMsg);
				callback.onFailure(null, errorNo, strMsg);
			}
		});
	}

	/**
	 * Parses only the "today" object and leaves every forecast day unset; unlike
	 * getRecentWeatherByCityIdAndCount, it does not set a type id.
	 */
	public void getRecentWeatherByCityId(final String cityId, final RequestCallback<Weather> callback) {
		getHttpRecentWeatherByCityId(cityId, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				LogUtil.logInfo(TAG, "getRecentWeatherByCityId success:" + t);
				try {
					Weather weather = new Weather();
					JSONObject json = new JSONObject(t);
					JSONObject jsonObj = json.getJSONObject("retData");
					weather.setCity(jsonObj.getString("city"));
					weather.setCitycode(jsonObj.getString("cityid"));
					JSONObject todayWeather = jsonObj.getJSONObject("today");
					WeatherOfDay weatherOfDay = new WeatherOfDay();
					weatherOfDay.setDate(todayWeather.getString("date"));
					weatherOfDay.setWeek(todayWeather.getString("week"));
					weatherOfDay.setCurTemp(todayWeather.getString("curTemp"));
					weatherOfDay.setAqi(todayWeather.getString("aqi"));
					weatherOfDay.setFengxiang(todayWeather.getString("fengxiang"));
					weatherOfDay.setFengli(todayWeather.getString("fengli"));
					weatherOfDay.setHightemp(todayWeather.getString("hightemp"));
					weatherOfDay.setLowtemp(todayWeather.getString("lowtemp"));
					weatherOfDay.setType(todayWeather.getString("type"));
					weather.setWeatherOfToday(weatherOfDay);
					// As in getIdOfCity, an exception thrown from the callback before it returns
					// falls into the catch and becomes a 1006 failure.
					callback.onSuccess(weather);
				} catch (Exception e) {
					callback.onFailure(null, 1006,
							"getRecentWeatherByCityId json fail");
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				LogUtil.logInfo(TAG, "getRecentWeatherByCityId fail:errorNo=" + errorNo + " errMsg=" + strMsg);
				callback.onFailure(null, errorNo, strMsg);
			}
		});
	}

	/**
	 * Here days counts forecast entries after today, not the total; getWeatherOfThreeDays passes
	 * its own days minus one.
	 */
	public void getRecentWeatherByCityIdAndCount(final String cityId, final int days,
			final RequestCallback<Weather> callback) {
		getHttpRecentWeatherByCityId(cityId, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				LogUtil.logInfo(TAG, "getRecentWeatherByCityIdAndCount success");
				try {
					Weather weather = new Weather();
					JSONObject json = new JSONObject(t);
					JSONObject jsonObj = json.getJSONObject("retData");
					weather.setCity(jsonObj.getString("city"));
					weather.setCitycode(jsonObj.getString("cityid"));
					JSONObject todayWeather = jsonObj.getJSONObject("today");
					WeatherOfDay weatherOfDay = new WeatherOfDay();
					weatherOfDay.setDate(todayWeather.getString("date"));
					weatherOfDay.setWeek(todayWeather.getString("week"));
					weatherOfDay.setCurTemp(todayWeather.getString("curTemp"));
					weatherOfDay.setAqi(todayWeather.getString("aqi"));
					weatherOfDay.setFengxiang(todayWeather.getString("fengxiang"));
					weatherOfDay.setFengli(todayWeather.getString("fengli"));
					weatherOfDay.setHightemp(todayWeather.getString("hightemp"));
					weatherOfDay.setLowtemp(todayWeather.getString("lowtemp"));
					weatherOfDay.setType(todayWeather.getString("type"));
					// Today's type id comes from the same two-way substring match used for each
					// forecast day.
					weatherOfDay.setTypeId(getIdFromList(weatherOfDay.getType()));
					weather.setWeatherOfToday(weatherOfDay);
					JSONArray jsonArray = jsonObj.getJSONArray("forecast");
					// Only counts from 0 to 3 read the forecast; 4 or more skips it entirely
					// instead of reading the first four entries.
					if (days < 4) {
						for (int i = 0; i < days; i++) {
							// If the forecast array holds fewer than days entries, get throws and
							// the whole request fails with 1006 rather than returning the days
							// that were parsed.
							JSONObject todayWeathers = (JSONObject) jsonArray.get(i);
							WeatherOfDay weatherOfDays = new WeatherOfDay();
							weatherOfDays.setDate(todayWeathers.getString("date"));
							weatherOfDays.setWeek(todayWeathers.getString("week"));
							weatherOfDays.setFengxiang(todayWeathers.getString("fengxiang"));
							weatherOfDays.setFengli(todayWeathers.getString("fengli"));
							weatherOfDays.setHightemp(todayWeathers.getString("hightemp"));
							weatherOfDays.setLowtemp(todayWeathers.getString("lowtemp"));
							weatherOfDays.setType(todayWeathers.getString("type"));
							weatherOfDays.setTypeId(getIdFromList(weatherOfDays.getType()));
							// Forecast index 0 is tomorrow and is stored as day one, so index i is
							// stored as day i + 1.
							switch (i) {
							case 0:
								weather.setWeatherOfDayOne(weatherOfDays);
								break;
							case 1:
								weather.setWeatherOfDayTwo(weatherOfDays);
								break;
							case 2:
								weather.setWeatherOfDayThree(weatherOfDays);
								break;
							case 3:
								weather.setWeatherOfDayFour(weatherOfDays);
								break;
							}
						}
					}
					callback.onSuccess(weather);
				} catch (Exception e) {
					callback.onFailure(null, 1006,
							"getRecentWeatherByCityIdAndCount json fail");
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				LogUtil.logError(TAG, "getRecentWeatherByCityIdAndCount fail:errorNo=" + errorNo + " errMsg=" + strMsg);
				callback.onFailure(null, errorNo, strMsg);
			}
		});
	}
}
