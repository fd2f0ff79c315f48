/*
 * Runs a walking-route map screen. onCreate binds the views, then initNavi registers the activity
 * with AMapNavi, and initLocation requests a single location fix that records the start point, the
 * POI name and the city code. Destinations arrive through onActivityResult. Request 3 brings
 * spoken start and end names, resolved by chained asynchronous POI searches. Request 2 brings a
 * picked destination with coordinates, which goes straight to drawWalkRoute. calculateWalkRoute
 * answers through onCalculateRouteSuccess, which draws the path and fills the summary panel; most
 * other navigation callbacks are empty. onDestroy unregisters the listener and releases the
 * location client and the map.
 */
package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.DateUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.TopBar;

/**
 * 导航界面，包括显示路线和提供语音识别起始点功能
 */
public class NaviActivity extends AppCompatActivity implements
        LocationSource, AMapLocationListener, AMapNaviListener, RouteSearch.OnRouteSearchListener {
    private MapView mapView;
    LatLonPoint destinationPoint;
    private ImageView speechButton;
    private TextView endLocText;
    private TextView startLocText;
    private TopBar topBar;
    private LinearLayout locationLayout;
    private TextView startEndText;
    private TextView timeLengthText;
    private TextView taxiFeeText;
    private TextView walkText;
    private LinearLayout routeLayout;
    private AMap aMap;
    private RouteSearch routeSearch;
    private AMapNavi naviManager;
    private RouteOverLay routeOverlay;
    /**
     * Created once in initLocation and stopped, destroyed and nulled in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * 出发地名称
     */
    String startPoi = "";
    /**
     * 去往地点名称
     */
    String endPoi = "";
    /**
     * 城市代码
     */
    String cityCode = "";
    /**
     * 步行规划路线起始点
     */
    NaviLatLng startPoint;
    /**
     * 步行规划路线目的地
     */
    NaviLatLng endPoint;

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo facilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] facilityInfos) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat modeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onCalculateRouteSuccess() {
        // Without a path the method returns and the location panel stays shown.
        AMapNaviPath naviPath = naviManager.getNaviPath();
        if (naviPath == null) {
            return;
        }
        routeOverlay.setAMapNaviPath(naviPath);
        routeOverlay.addToMap();
        // Swaps the start/end input panel and speech button for the route summary panel.
        locationLayout.setVisibility(LinearLayout.GONE);
        speechButton.setVisibility(ImageView.GONE);
        routeLayout.setVisibility(LinearLayout.VISIBLE);
        startEndText.setText(startPoi + " - " + endPoi);
        String timeLength = DateUtil.formatDuration(naviPath.getAllTime());
        // The path length is cast to float before dividing by 1000 (metres to kilometres), which
        // keeps the fraction: 2345 becomes 2.345 and is then rounded to two decimals, where
        // integer division would give 2.
        String length = CommonUtil.roundToTwoDecimals(((float) naviPath.getAllLength() / 1000)) + "";
        timeLengthText.setText(timeLength + " " + length + "公里");
        // The "taxi about … yuan" label is filled from the path's toll cost.
        taxiFeeText.setText("打车约" + naviPath.getTollCost() + "元");
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // The error code from the navigation engine is appended to the toast text.
        CommonUtil.showToast("路径规划出错" + errorCode);
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo,
                             byte[] laneRecommendedInfo) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo facilityInfo) {
    }

    @Override
    public void onStartNavi(int type) {
    }

    /**
     * Colours only the hint black: the span covers indices 0 up to the hint length, so a
     * 3-character hint covers indices 0–2. Because the span is SPAN_EXCLUSIVE_EXCLUSIVE, the two
     * spaces and the text appended at its end keep the default colour.
     */
    private SpannableStringBuilder buildLocationText(String hintText, String text) {
        SpannableStringBuilder blackStart = new SpannableStringBuilder();
        blackStart.append(hintText);
        int localStart = 0 + hintText.length();
        blackStart.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.text_black)), 0, localStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        blackStart.append("  " + text);
        return blackStart;
    }

    /**
     * An empty or null start name skips the start search and goes straight to the destination
     * search. Otherwise the start name is searched first, and its listener receives endLoc so it
     * can continue the chain.
     */
    private void resolveLocations(String startLoc, String endLoc) {
        if (TextUtils.isEmpty(startLoc)) {
            searchEndLocation(startLoc, endLoc);
        } else {
            com.amap.api.services.poisearch.PoiSearch.Query query = new com.amap.api.services.poisearch.PoiSearch.Query(startLoc, "", cityCode);
            com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(NaviActivity.this, query);
            poiSearch.setOnPoiSearchListener(new NaviStartPoiSearchListener(NaviActivity.this, endLoc));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Searches for endLoc within cityCode, which stays the empty string until the first successful
     * location fix. startLoc is not searched here; it is only passed through to the listener.
     */
    final void searchEndLocation(String startLoc, String endLoc) {
        com.amap.api.services.poisearch.PoiSearch.Query query = new com.amap.api.services.poisearch.PoiSearch.Query(endLoc, "", cityCode);
        com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(NaviActivity.this, query);
        poiSearch.setOnPoiSearchListener(new NaviDestPoiSearchListener(NaviActivity.this, startLoc));
        poiSearch.searchPOIAsyn();
    }

    /**
     * 更新路线界面,并开始规划路线
     *
     * @param startLoc 导航起始点
     * @param endLoc   导航目的地
     */
    final void drawWalkRoute(String startLoc, String endLoc) {
        // Both strings only set the labels. The route itself is calculated from the startPoint and
        // endPoint fields, so startPoint must already be set by a location fix.
        SpannableStringBuilder start = buildLocationText(getString(R.string.cast_navi_activity_start_location), startLoc);
        startLocText.setText(start);
        SpannableStringBuilder end = buildLocationText(getString(R.string.cast_navi_activity_end_location), endLoc);
        endLocText.setText(end);
        // The result comes asynchronously through onCalculateRouteSuccess or
        // onCalculateRouteFailure; a false return value only triggers a toast here.
        if (!naviManager.calculateWalkRoute(startPoint, endPoint)) {
            CommonUtil.showToast("路线计算失败,检查参数情况");
        }
    }

    /**
     * 初始化导航及起止点显示
     */
    private void initNavi() {
        // getInstance returns a shared navigator, which is why onDestroy removes this listener
        // again.
        naviManager = AMapNavi.getInstance(NaviActivity.this);
        naviManager.addAMapNaviListener(NaviActivity.this);
        aMap = mapView.getMap();
        routeOverlay = new RouteOverLay(aMap, null);
        // Until a destination is chosen, the start label reads "current location" and the end
        // label is blank.
        SpannableStringBuilder start = buildLocationText(getString(R.string.cast_navi_activity_start_location), "当前位置");
        startLocText.setText(start);
        SpannableStringBuilder end = buildLocationText(getString(R.string.cast_navi_activity_end_location), "");
        endLocText.setText(end);
    }

    private void initLocation() {
        // The activity serves as location source, but activate and deactivate are empty, so the
        // position marker is drawn by hand in onLocationChanged.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Guarded so that only one location client is created and started.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(NaviActivity.this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位模式为低功耗模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // Address details are requested; onLocationChanged logs the address and takes the POI
            // name from the fix.
            locationOption.setNeedAddress(true);
            //单次定位
            locationOption.setOnceLocation(true);
            // Allows an active Wi-Fi scan to help the fix.
            locationOption.setWifiActiveScan(true);
            //不允许模拟位置
            locationOption.setMockEnable(false);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //设置定位回调监听
            locationClient.setLocationListener(NaviActivity.this);
            //开始定位
            locationClient.startLocation();
        }
        // onWalkRouteSearched receives this object's route results.
        routeSearch = new RouteSearch(NaviActivity.this);
        //设置数据回调监听器
        routeSearch.setRouteSearchListener(this);
    }

    private void bindListeners() {
        topBar.setTopBarListener(new NaviTitleBarListener(NaviActivity.this));
        startLocText.setOnClickListener(new NaviEmptyClickListener(NaviActivity.this));
        endLocText.setOnClickListener(new NaviLocationClickListener(NaviActivity.this));
        speechButton.setOnClickListener(new NaviSpeechClickListener(NaviActivity.this));
        walkText.setOnClickListener(new NaviWalkClickListener(NaviActivity.this));
    }

    /************地图界面操作******************/

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }

    /********导航返回获取路径结果回调*******/
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        // Only the first returned path is drawn.
        WalkPath walkPath = (WalkPath) walkRouteResult.getPaths().get(0);
        WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                NaviActivity.this, aMap, walkPath,
                walkRouteResult.getStartPos(), walkRouteResult
                .getTargetPos());
        walkRouteOverlay.removeFromMap();
        walkRouteOverlay.addToMap();
        walkRouteOverlay.zoomToSpan();
        int distance = (int) walkPath.getDistance();
        int duration = (int) walkPath.getDuration();
    }

    /********定位回调********/
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null or failed callback is ignored, leaving the previous start point, city code and
        // camera in place.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            LogUtil.logInfo("NaviActivity", "location success:" + amapLocation.getAddress() + " Latitude=" + amapLocation.getLatitude() + " Longitude=" + amapLocation.getLongitude());
            //定位成功回调信息，设置相关消息
            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            // The city code limits every later POI search in resolveLocations and
            // searchEndLocation.
            cityCode = amapLocation.getCityCode();
            // Becomes the start point that drawWalkRoute passes to calculateWalkRoute.
            startPoint = new NaviLatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            startPoi = amapLocation.getPoiName();
            // clear removes everything drawn on the map, including a previously drawn route,
            // before the single position marker is added.
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(latLng));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /********生命周期方法********/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cast_activity_navi);
        routeLayout = (LinearLayout) findViewById(R.id.ll_navi_route);
        walkText = (TextView) findViewById(R.id.tv_walk);
        taxiFeeText = (TextView) findViewById(R.id.tv_take_taxi);
        timeLengthText = (TextView) findViewById(R.id.tv_time_length);
        startEndText = (TextView) findViewById(R.id.tv_start_end_Loc);
        locationLayout = (LinearLayout) findViewById(R.id.ll_location);
        topBar = (TopBar) findViewById(R.id.topBar);
        speechButton = (ImageView) findViewById(R.id.iv_speech);
        endLocText = (TextView) findViewById(R.id.tv_endLoc);
        mapView = (MapView) findViewById(R.id.mapView);
        // The MapView must receive the saved state here; its onResume, onPause,
        // onSaveInstanceState and onDestroy are forwarded in the matching lifecycle methods below.
        mapView.onCreate(savedInstanceState);
        startLocText = (TextView) findViewById(R.id.tv_startLoc);
        // Order matters: initNavi sets aMap, which initLocation uses at once, and bindListeners
        // needs every view assigned.
        initNavi();
        initLocation();
        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent attachedIntent) {
        super.onActivityResult(requestCode, resultCode, attachedIntent);
        // Cancelled results are ignored, so attachedIntent is read only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request 3 carries a start name and an end name. For example, start "" and end
            // "station" goes straight to the destination search, because the start name is empty.
            case 3:
                //取得前台语音识别结果
                resolveLocations(attachedIntent.getStringExtra("startLoc"), attachedIntent.getStringExtra("endLoc"));
                break;
            case 2:
                //取得选择的目的地
                endPoi = attachedIntent.getStringExtra("endLoc");
                // Missing coordinate extras default to 0, giving an end point of (0, 0).
                double latitude = attachedIntent.getDoubleExtra("endLatitude", 0);
                double longitude = attachedIntent.getDoubleExtra("endLongitude", 0);
                endPoint = new NaviLatLng(latitude, longitude);
                // The start label is the POI name from the last location fix, which is empty if no
                // fix has succeeded yet.
                drawWalkRoute(startPoi, endPoi);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the shared navigator so it no longer receives navigation
        // callbacks.
        naviManager.removeAMapNaviListener(NaviActivity.this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView.onDestroy();
        // The map is destroyed after the location client and then dropped.
        mapView = null;
    }
}
