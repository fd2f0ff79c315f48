/*
 * Wraps a location client and stores the city of each successful fix in preferences under
 * LOCATION_CITY. The one-argument constructor starts repeating updates with no callback. The
 * two-argument constructor asks for a single fix and reports it through a RequestCallback. Both
 * constructors start locating immediately, and stop must be called to halt updates and release the
 * client.
 */
package com.solsatec.service;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solsatec.util.LogUtil;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.util.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位帮助类
 */
public class LocationHelper implements AMapLocationListener{
	/** 定位客户端 */
	public AMapLocationClient client = null;
	/** 定位参数 */
	public AMapLocationClientOption option = null;
	/** Application Context */
	private Context context;
	/** 定位结果回调 */
	private RequestCallback<List<String>> callback;
	
	/**
	 * Last successful address and coordinates, overwritten on each successful fix.
	 */
	private String address;
	private double longitude;
	private double latitude;
	
	/**
	 * Periodic mode, as used by AsuService: with no callback, fixes only update the stored city
	 * and these fields.
	 */
	public LocationHelper(Context context) {
		this.context = context.getApplicationContext();
		if (client == null) {
			client = new AMapLocationClient(this.context);
			option = new AMapLocationClientOption();
			option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
			option.setNeedAddress(true);
			option.setOnceLocation(false);
			// 60 * 60 * 1000 = 3,600,000 ms, which gives one fix per hour.
			option.setInterval(60 * 60 * 1000);
			option.setWifiActiveScan(true);
			option.setMockEnable(false);
			client.setLocationOption(option);
			client.setLocationListener(this);
			// 启动定位
			client.startLocation();
		}		
	}	
	
	/**
	 * One-shot mode for a caller that wants a single position, with the same options as the
	 * periodic constructor except setOnceLocation(true) and no interval.
	 */
	public LocationHelper(Context context, RequestCallback<List<String>> callback) {
		this.context = context.getApplicationContext();
		if (client == null) {
			client = new AMapLocationClient(this.context);
			option = new AMapLocationClientOption();
			option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
			option.setNeedAddress(true);
			option.setOnceLocation(true);
			option.setWifiActiveScan(true);
			option.setMockEnable(false);
			client.setLocationOption(option);
			client.setLocationListener(this);
			// 启动定位
			client.startLocation();
		}
		this.callback = callback;
	}
	
	/**
	 * onDestroy releases the client after stopping it, so this helper cannot be started again.
	 */
	public void stop() {
		client.stopLocation(); // 停止定位
    	client.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// An error code of 0 means success; any other code, or a null location, goes to the
		// failure branch.
		if (aMapLocation != null
				&& aMapLocation.getErrorCode() == 0) {
			// 定位成功,获取坐标,地址等
			String city = aMapLocation.getCity();
			address = aMapLocation.getAddress();
			longitude = aMapLocation.getLongitude();
			latitude = aMapLocation.getLatitude();
			LogUtil.logInfo("AMapLocationManager", "city = " + city + " ,address = " + address + " ,longitude = " + longitude + " ,latitude = " + latitude);
			PreferenceUtil.getInstance(context).putString(
					"LOCATION_CITY", city);
			if (callback != null) {
				// The list order is fixed: index 0 is the address, 1 the longitude and 2 the
				// latitude, each as a string, e.g. 116.4 becomes "116.4".
				List<String> resultList = new ArrayList<String>();
				resultList.add(address);
				resultList.add(longitude + "");
				resultList.add(latitude + "");
				callback.onSuccess(resultList);
			}
		} else {
			// 定位失败
			if (aMapLocation == null) {
				// A null location reports code -1 with a null message and returns without logging.
				if (callback != null)
					callback.onFailure(null, -1, null);
				return;
			}
			LogUtil.logError("AMapLocationManager",
					new StringBuffer().append("定位失败" + "\n")
							.append("错误码:" + aMapLocation.getErrorCode() + "\n")
							.append("错误信息:" + aMapLocation.getErrorInfo() + "\n")
							.append("错误描述:" + aMapLocation.getLocationDetail() + "\n")
							.toString());
			// Failures pass the SDK error code and info to the callback; in periodic mode there is
			// no callback, so failures are only logged.
			if (callback != null)
				callback.onFailure(null, aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
		}
	}
}
