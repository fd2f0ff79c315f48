/*
 * Runs a destination-picking screen. onCreate looks up the views and reads the "cityCode" extra.
 * It puts an initially empty list of Cast_CollectLocation entries into a CollectLocationAdapter,
 * prepares a speech dialog with its frame animation, and creates the recognizer and the DAO. It
 * then gives each control its own listener object, built around this activity. searchPoi starts an
 * asynchronous POI keyword search limited to the stored city code; a LocationPoiSearchListener
 * receives the results. Several fields are package-private, so other classes in this package can
 * read and change them.
 */
package com.solsatec.plugin.cast.views;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.ImageButton;
import com.rey.material.widget.TextView;
import com.solsatec.R;
import com.solsatec.model.Cast_CollectLocation;
import com.solsatec.plugin.cast.adapter.CollectLocationAdapter;
import com.solsatec.plugin.cast.db.CollectLocationDao;
import com.solsatec.plugin.speech.recognition.RecognizerHelper;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends AppCompatActivity {
    /**
     * 搜索按钮
     */
    private ImageButton searchButton;
    private ImageButton rightButton;
    private TextView myLocationText;
    private TextView collectionText;
    private ImageView speechAnimView;
    EditText endLocationInput;
    private ListView locationList;
    /**
     * Set once in onCreate from the intent extra, and null if the extra is absent; every POI query
     * from searchPoi uses it as the city limit.
     */
    private String cityCode;
    /**
     * 语音动画
     */
    AnimationDrawable speechAnimation;
    /**
     * 语音取消标志
     */
    private TextView cancelText;
    /**
     * 语音识别
     */
    RecognizerHelper speechHelper;
    /**
     * 查询收藏夹及历史记录
     */
    CollectLocationDao castHelper;
    /**
     * 导航地点搜索结果列表
     */
    List<Cast_CollectLocation> locations;
    /**
     * 导航地点搜索结果列表的适配器
     */
    CollectLocationAdapter locationAdapter;

    private ImageButton backButton;

    /**
     * 语音按钮点击状态的对话框
     */
    SimpleDialog speechDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cast_activity_location);
        locationList = (ListView) findViewById(R.id.lv_locations);
        collectionText = (TextView) findViewById(R.id.tv_collection_location);
        myLocationText = (TextView) findViewById(R.id.tv_my_location);
        endLocationInput = (EditText) findViewById(R.id.et_end_location);
        rightButton = (ImageButton) findViewById(R.id.topBar_ib_right);
        searchButton = (ImageButton) findViewById(R.id.ib_search);
        backButton = (ImageButton) findViewById(R.id.topBar_ib_left);
        // Read before any listener is bound, so searchPoi has its city code by the time a search
        // button can fire.
        cityCode = getIntent().getStringExtra("cityCode");
        // The list starts empty and is the same object handed to the adapter as the rows to
        // display.
        locations = new ArrayList<>();
        locationAdapter = new CollectLocationAdapter(this, locations, R.layout.item_location);
        locationList.setAdapter(locationAdapter);
        speechDialog = new SimpleDialog(this);
        speechDialog.setContentView(R.layout.cast_navi_speech_dialog);
        // These views live in the dialog's layout, so they must be looked up on the dialog rather
        // than on the activity.
        speechAnimView = (ImageView) speechDialog.findViewById(R.id.iv_speech_anim);
        // The cast requires the image in the dialog layout to carry an AnimationDrawable; any
        // other drawable type throws ClassCastException here.
        speechAnimation = (AnimationDrawable) speechAnimView.getDrawable();
        cancelText = (TextView) speechDialog.findViewById(R.id.tv_cancel);
        speechHelper = new RecognizerHelper(this);
        castHelper = new CollectLocationDao(this);
        // Must come last: cancelText, locationList and the buttons are assigned above, and calling
        // setOnClickListener on an unassigned (null) view would throw.
        bindListeners();
    }

    /**
     * Builds a query with endLoc as the keyword, an empty type string and cityCode as the city. It
     * returns at once, because searchPOIAsyn delivers results later to the listener.
     */
    void searchPoi(String endLoc) {
        com.amap.api.services.poisearch.PoiSearch.Query query = new com.amap.api.services.poisearch.PoiSearch.Query(endLoc, "", cityCode);
        com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(LocationActivity.this, query);
        poiSearch.setOnPoiSearchListener(new LocationPoiSearchListener(LocationActivity.this));
        poiSearch.searchPOIAsyn();
    }

    /**
     * Each listener receives this activity, so all click handling goes through listener classes
     * rather than through methods here.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new LocationBackListener(LocationActivity.this));
        searchButton.setOnClickListener(new LocationSearchClickListener(LocationActivity.this));
        rightButton.setOnClickListener(new LocationSpeechClickListener(LocationActivity.this));
        cancelText.setOnClickListener(new LocationStopClickListener(LocationActivity.this));
        locationList.setOnItemClickListener(new LocationItemClickListener(LocationActivity.this));
        collectionText.setOnClickListener(new LocationRefreshClickListener(LocationActivity.this));
    }
}
