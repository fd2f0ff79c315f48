/*
 * Shows a location on an AMap map, or finds the current one, and hands it back to the caller.
 * onCreate reads a latitude from the starting intent. Zero, the default when the extra is absent,
 * starts a spinner and a LocationHelper with a LocationCallback. Any other value makes it read
 * longitude and address and show them at once. The map view's lifecycle calls are forwarded from
 * the activity's own, and returnLocation puts the latitude, longitude and address fields on the
 * starting intent and finishes with RESULT_OK.
 */
package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.solsatec.R;
import com.solsatec.service.LocationHelper;
import com.solsatec.views.wedgets.TopBar;

/** 
 * 地图位置展示、获取界面
 * 
 */
public class MapLocationActivity extends android.support.v7.app.AppCompatActivity {
	LocationHelper locationService;

	private MapView mapView;
	private AMap aMap;

	private int mapState;

	private TopBar topBar;
	private TextView addressView;


	double latitude;
	double longitude;
	String address = null;

	ProgressDialog progressDialog;

	/**
	 * clear removes earlier markers, so only one marker is shown. changeLatLng recentres the map
	 * and keeps the zoom set in setupMap.
	 */
	void moveToLocation(double lat, double lng) {
		LatLng mCenterLatLong = new LatLng(lat,lng);
        //设置中心点
		aMap.clear();
		aMap.addMarker(new MarkerOptions().position(mCenterLatLong));
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(mCenterLatLong));
	}

	/**
	 * The address line in the top bar is made visible only once there is a location to show.
	 */
	private void showLocation(double lat, double lng, String address) {
		addressView.setText(address);
		addressView.setVisibility(View.VISIBLE);
		moveToLocation(lat, lng);
	}

	/**
	 * The dialog cannot be dismissed by an outside touch, but a back press cancels it and runs
	 * MapLocationCancelListener. The dialog is kept in a field, and both listeners receive this
	 * activity.
	 */
	private void requestLocation() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.im_activity_map_location_ing));
		progressDialog.setOnCancelListener(new MapLocationCancelListener(this));
		progressDialog.show();
		locationService = new LocationHelper(this,new LocationCallback(this));
	}
	
	/**
	 * The camera is zoomed to the map's maximum level and then tilted 10 degrees before any
	 * location is shown.
	 */
	private void setupMap() {
		mapView.setLongClickable(true);
		//缩放到最大级别
		aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel()));
		//变换倾斜角度
		aMap.moveCamera(CameraUpdateFactory.changeTilt(10));
	}



	
	/**
	 * Reuses the incoming intent. address is null if neither the intent nor a lookup supplied one.
	 */
	public  void returnLocation() {
		Intent intent = this.getIntent();
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		intent.putExtra("address", address);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_activity_map_location);
		topBar = (TopBar) findViewById(R.id.topBar);
		addressView = topBar.getTextView();
		// 地图初始化
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		// The intent values go into the fields, so returnLocation sends them back.
		latitude = intent.getDoubleExtra("latitude", 0);
		mapState = 1;
		aMap = mapView.getMap();
		setupMap();
		// A latitude of exactly 0 is taken as no location given, and a lookup starts instead.
		if (latitude == 0) {
			requestLocation();
		} else {
			longitude = intent.getDoubleExtra("longitude", 0);
			address = intent.getStringExtra("address");
			showLocation(latitude, longitude, address);
		}

		topBar.setTopBarListener(new MapLocationButtonListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// The map view is destroyed after the activity's own teardown and then dropped.
		mapView = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	
}
