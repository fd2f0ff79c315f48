/*
 * Screen with a 24-hour time switch. initData reads the watch's current format through
 * WearSettingController with a status callback, and setTimeChange sends a new value while a
 * progress dialog is shown. The switch listener and both callbacks are constructed with this
 * activity, and CastTimeSetCallback also receives the requested value.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.WearSettingController;
import com.solsatec.views.wedgets.TopBar;

/**
 * 24时制
 */

public class CastTimeActivity extends BluetoothBaseActivity {
    // 顶部栏
    private TopBar topBar;

    // 时间开关
    Switch timeSwitch;

    // 设置状态的弹出界面
    ProgressDialog progressDialog;
    // 当前页面
    private Context context;

    // 手表设置控制器
    private WearSettingController timeManager;
    // Switch事件监听器
    com.rey.material.widget.Switch.OnCheckedChangeListener switchListener = new CastTimeSwitchListener(this);

    /**
     * 设置24小时制状态
     *
     * @param enable true为可用
     */
    void setTimeChange(boolean enable) {
        // The dialog is created in initData and shown before the request starts, so this may only
        // run after onCreate has finished.
        progressDialog.setMessage(getString(R.string.set_cast_hour_24_ing));
        progressDialog.show();
        timeManager.set24HourFormat(enable, new CastTimeSetCallback(this, enable));
    }

    /**
     * 绑定导航条、时间开关
     */
    private void bindViews() {
        topBar = (TopBar) findViewById(R.id.topBar);
        timeSwitch = (Switch) findViewById(R.id.sw_castTime);
    }

    /**
     * 初始化设置状态的弹出界面，读取当前时间设置
     */
    private void initData() {
        progressDialog = new ProgressDialog(context);

        timeManager = new WearSettingController(context);
        // The read request is issued before setListeners attaches the switch listener.
        timeManager.get24HourFormat(new CastTimeStatusCallback(this));
    }

    /**
     * 返回事件
     * 时间开关事件
     */
    private void setListeners() {
        topBar.setTopBarListener(new CastTimeBackListener(this));
        timeSwitch.setOnCheckedChangeListener(switchListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cast_activity_time);
        // context must be set before initData, which builds the dialog and the controller with it.
        context = this;
        bindViews();
        initData();
        setListeners();
    }
}
