/*
 * Device settings screen that shows the stored watch name, two grids of CastSetting items and a
 * button to unpair the watch. initData picks the wrist or desk lists from MessageService.castMode
 * and registers stateReceiver for three mode actions, which onDestroy unregisters. The receiver,
 * the top bar listener, the unpair button listener and both dialog listeners are each constructed
 * with this activity. onResume refreshes the shown name each time the screen comes to the front.
 */
package com.solsatec.plugin.cast.views;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.solsatec.R;
import com.solsatec.plugin.cast.adapter.CastSettingAdapter;
import com.solsatec.plugin.cast.controller.CastSettingLoader;
import com.solsatec.plugin.cast.model.CastSetting;
import com.solsatec.plugin.cast.watch.manager.BluetoothManager;
import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.plugin.cast.watch.utils.ModeActions;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.TopBar;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 我的设备
 * 显示设备名称、应用列表和基础设置列表，支持取消配对
 */

public class CastSettingActivity extends BluetoothBaseActivity {
    // 顶部栏
    private TopBar topBar;
    // 绑定的智能手表
    private TextView btNameText;
    // 取消配对按钮
    private ImageView cancelPairButton;
    // 应用列表
    private GridView appGrid;
    // 应用列表的适配器
    private CastSettingAdapter appAdapter;
    // 应用列表数据源
    private List<CastSetting> appSettings;
    // 基础设置列表
    private GridView baseGrid;
    // 基础设置适配器
    private CastSettingAdapter baseAdapter;
    // 基础设置数据源
    private List<CastSetting> baseSettings;
    // 设置项数据加载
    private CastSettingLoader settingsProvider;
    // 取消配对确认用户界面
    SimpleDialog dialog;

    // 模式切换广播接收器
    private BroadcastReceiver stateReceiver = new CastSettingReceiver(this);

    /**
     * 弹出确认用户界面
     *
     * @param type          传给确认监听器的类型
     * @param message       提示文本
     * @param positiveText  第一个按钮文本
     * @param negativeText  第二个按钮文本
     * @param items         可选项，为null时不显示
     * @param selectedIndex 选中项索引
     * @param contentViewId 自定义内容布局，为0时不设置
     */
    final void showDialog(int type, String message, String positiveText, String negativeText, String[] items, int selectedIndex, int contentViewId) {
        // A new SimpleDialog is built on every call and stored in the dialog field, replacing any
        // earlier reference.
        dialog = new SimpleDialog(this, R.style.SimpleDialog);
        // items is optional: with null no choice list is shown; otherwise selectedIndex marks the
        // preselected entry.
        if (null != items) {
            dialog.items(items, selectedIndex);
        }
        dialog.title(message);
        dialog.positiveAction(positiveText).negativeAction(negativeText);
        // contentViewId 0 keeps the default body; any other id replaces it with that layout.
        if (contentViewId != 0) {
            dialog.setContentView(contentViewId);
        }
        // type is passed unchanged to the confirm listener; the negative button gets a separate
        // dismiss listener.
        dialog.positiveActionClickListener(new CastUnpairConfirmListener(this, type));
        dialog.negativeActionClickListener(new CastSettingDismissListener(this));
        dialog.show();
    }

    /**
     * 绑定界面元素
     */
    private void bindViews() {
        btNameText = (TextView) findViewById(R.id.tv_bt_name);
        topBar = (TopBar) findViewById(R.id.topBar);
        cancelPairButton = (ImageView) findViewById(R.id.iv_cancelPair);
        appGrid = (GridView) findViewById(R.id.gv_apps);
        baseGrid = (GridView) findViewById(R.id.gv_base_setting);
    }

    /**
     * 根据连接状态初始化应用列表和基础设置列表
     * 注册模式切换的广播
     */
    private void initData() {
        settingsProvider = new CastSettingLoader(this);
        // 根据设备连接状态来加载界面
        if (MessageService.castMode == 1) {
            initConnectedLists();
        } else {
            initDisconnectedLists();
        }
        // 广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ModeActions.wristModeAction);
        filter.addAction(ModeActions.deskModeAction);
        filter.addAction(ModeActions.wallModeAction);
        // Paired with unregisterReceiver in onDestroy; only the wrist, desk and wall mode actions
        // added above reach the receiver.
        registerReceiver(stateReceiver, filter);
    }

    /**
     * 顶部栏和取消配对按钮的监听
     */
    private void setListeners() {
        topBar.setTopBarListener(new CastSettingBackListener(this));
        cancelPairButton.setOnClickListener(new CastUnpairClickListener(this));
    }

    /**
     * 通过反射解除手机与已保存地址的手表的配对
     *
     * @return 没有适配器或没有已配对设备时返回true，找到并解除配对返回true，否则返回false
     */
    final boolean unpairDevice() {
        // Starts true so that both the early returns and a matched device report success; each
        // non-matching device visited before a match sets it to false.
        boolean unpair = true;
        try {
            @SuppressWarnings("rawtypes")
            Set pairedDevices;
            Object remote;
            String address = BtDeviceStore.getInstance(this).getDeviceAddress();
            BluetoothAdapter blueadapter = BluetoothManager.getInstance(this).getAdapter();
            // With no Bluetooth adapter there is nothing to unpair, so this counts as success.
            if (blueadapter == null) return true;
            pairedDevices = blueadapter.getBondedDevices();
            // An empty bonded set also counts as success.
            if (pairedDevices != null && pairedDevices.size() == 0) return true;

            // Trace: bonded devices [A, B] with saved address B. A sets unpair to false, B
            // matches, removeBond runs, unpair becomes true and the loop stops. If nothing
            // matches, the result stays false.
            for (Iterator<?> localIterator = pairedDevices.iterator(); localIterator.hasNext(); ) {
                remote = localIterator.next();
                if (address.equals(((BluetoothDevice) remote).getAddress())) {
                    ((BluetoothDevice) remote).getClass().getMethod("removeBond").invoke(remote);
                    unpair = true;
                    break;
                }
                unpair = false;
            }
        } catch (Exception e) {

            LogUtil.logError("CastSettingActivity", e.getMessage());
            // Any exception is logged with its message and reported as false.
            return false;
        }
        return unpair;
    }

    /**
     * 连接状态下初始化应用列表和基础设置列表
     * 基础设置列表末尾追加一个空项
     */
    final void initConnectedLists() {
        appSettings = settingsProvider.getWristAppSettings();
        baseSettings = settingsProvider.getWristBaseSettings();
        appAdapter = new CastSettingAdapter(this, appSettings, R.layout.item_cast_setting);
        appGrid.setAdapter(appAdapter);
        // Appends a blank CastSetting (null action, ids 0, disabled) after the loaded items, so
        // the loader must return a modifiable list.
        baseSettings.add(new CastSetting());
        baseAdapter = new CastSettingAdapter(this, baseSettings, R.layout.item_cast_setting);
        baseGrid.setAdapter(baseAdapter);
    }

    /**
     * 非连接状态下初始化应用列表和基础设置列表
     * 基础设置列表末尾追加一个空项
     */
    final void initDisconnectedLists() {
        // Same steps as initConnectedLists, but with the desk lists, including the blank trailing
        // item.
        appSettings = settingsProvider.getDeskAppSettings();
        baseSettings = settingsProvider.getDeskBaseSettings();
        appAdapter = new CastSettingAdapter(this, appSettings, R.layout.item_cast_setting);
        appGrid.setAdapter(appAdapter);
        baseSettings.add(new CastSetting());
        baseAdapter = new CastSettingAdapter(this, baseSettings, R.layout.item_cast_setting);
        baseGrid.setAdapter(baseAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_setting);
        // Views must be bound before initData, which sets adapters on the grids; listeners are
        // attached last.
        bindViews();
        initData();
        setListeners();
    }

    /**
     * 解除广播接收器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver that initData registers on every onCreate, so each unregister has
        // a matching registration.
        unregisterReceiver(stateReceiver);
    }

    /**
     * 刷新设备名称
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a name changed while the screen was hidden appears on return.
        btNameText.setText(BtDeviceStore.getInstance(this).getDeviceName());
    }
}
