package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.uientity.Device;
import com.solsatec.plugin.cast.watch.manager.BluetoothManager;
import com.solsatec.plugin.cast.watch.manager.WatchController;
import com.solsatec.util.LogUtil;
import com.solsatec.views.BaseActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

public class SearchActivity extends BaseActivity {
	public static boolean isWatchConnected = false;
	private ImageView roundImage;//扫描动画背景旋转图标
	private RelativeLayout deviceContainer;//扫描结果--设备图标的容器
	private int screenWidth;
	
	BluetoothAdapter bluetoothAdapter;
	ProgressDialog searchDialog;
	ProgressDialog connectDialog;// 连接蓝牙设备对话框
	ArrayList<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();
	ArrayList<String> foundAddresses = new ArrayList<String>();
	private BroadcastReceiver bluetoothReceiver = new SearchBluetoothReceiver(this);//广播接收者
	private HashMap<String, Device> devicesByName;
	private ArrayList<String> unusedNumbers;
	BluetoothDevice selectedDevice;

	// 设置一个TAG,用于连接5秒超时
	Handler timeoutHandler = new SearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
		initBluetooth();
		startDiscovery();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unusedNumbers.removeAll(unusedNumbers);
		unregisterReceiver(bluetoothReceiver);
		if (bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
		dismissDialogs();
		roundImage.clearAnimation();
	}

	private void initViews() {
		roundImage = (ImageView) findViewById(R.id.iv_round_activity_search);
		Animation rotate = AnimationUtils.loadAnimation(this,
				R.anim.round_back_run);
		roundImage.startAnimation(rotate);
		deviceContainer = (RelativeLayout) findViewById(R.id.rl_device_home_activity_search);

	}

	/**
	 * 初始化蓝牙设置
	 */
	private void initBluetooth() {
		initTitleBar(true, getString(R.string.search_activity_title), 0, null, new SearchCloseClickListener(this));
		unusedNumbers = new ArrayList<String>();
		for (int i = 1; i <= 20; i++) {
			unusedNumbers.add(i + "");
		}
		devicesByName = new HashMap<String, Device>();

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();

		IntentFilter intent = new IntentFilter();
		intent.addAction("BT_CONNECT"); // 蓝牙连接成功的广播
		intent.addAction("BT_CONNECT_FAIL"); // 蓝牙连接失败的广播
		intent.addAction(BluetoothDevice.ACTION_FOUND);// 搜索设备广播
		intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);// 配对状态变化广播
		intent.addAction("BT_DISCONNECT"); // 蓝牙断开连接的广播
		intent.addAction("BT_CONNECT_TIMEOUT"); // 连接超时的广播
		intent.addAction("1045");
		intent.addAction("1021");
		intent.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		intent.addAction("BLUETOOTH_VALICATION_ERROR");// 蓝牙验证码错误
		registerReceiver(bluetoothReceiver, intent);
		connectDialog = new ProgressDialog(this);
		connectDialog.setCancelable(false);
		connectDialog.setCanceledOnTouchOutside(false);
		bluetoothAdapter = BluetoothManager.getInstance(this).getAdapter();// 初始化蓝牙适配器
		if (!BluetoothManager.getInstance(this).isEnabled()) {
			BluetoothManager.getInstance(this).enable();
		}
	}

	/**
	 * 开始搜索设备
	 */
	private void startDiscovery() {
		foundDevices.clear();
		foundAddresses.clear();
		if (bluetoothAdapter.isDiscovering()) {// 如果正在搜索，停止搜索工作
			bluetoothAdapter.cancelDiscovery();
		}
		bluetoothAdapter.startDiscovery();
	}

	/**
	 * 连接设备
	 * 
	 * @param address 要连接的设备地址
	 * @param currentAddress 与之比较的设备地址
	 * @param device
	 */
	final void connectDevice(String address, String currentAddress,
			BluetoothDevice device) {
		BluetoothDevice bondedDevice = BluetoothManager.getInstance(this)
				.findBondedDevice(address);

		// 地址相同、为空或未找到已配对设备时直接连接，否则弹出提示对话框
		if (address.equals(currentAddress) || address.equals("")
				|| bondedDevice == null) {

			connectDialog.setMessage(getString(R.string.search_fragment_connect_ing));
			connectDialog.show();
			WatchController.getInstance(this).startMessageService(device);
			// 5秒后发送超时消息
			timeoutHandler.sendEmptyMessageDelayed(0, 5000);

		} else {
			if (bondedDevice != null) {
				final com.rey.material.app.Dialog dialog = new com.rey.material.app.Dialog(
						this);
				dialog.setContentView(R.layout.bt_mac_diff_dialog);

				com.rey.material.widget.TextView tv_cancel_pair = (com.rey.material.widget.TextView) dialog
						.findViewById(R.id.tv_cancel_pair);
				tv_cancel_pair.setOnClickListener(new ConnectDeviceClickListener(this, address, dialog, device));
				com.rey.material.widget.TextView tv_cancel = (com.rey.material.widget.TextView) dialog
						.findViewById(R.id.tv_cancel);
				tv_cancel.setOnClickListener(new SearchDismissDialogClickListener(this, dialog));
				dialog.show();
			}
		}

	}

	/**
	 * 消除配对
	 */
	boolean removeBondByAddress(String mac) {
		boolean isRemove = false;
		try {
			BluetoothAdapter adapter = BluetoothManager.getInstance(this)
					.getAdapter();
			if (adapter == null)
				return true;
			Set<BluetoothDevice> bondDevices = adapter.getBondedDevices();
			if (bondDevices != null && bondDevices.size() == 0)
				return true;
			for (BluetoothDevice device : bondDevices) {
				if (mac.equals(device.getAddress())) {
					Method createBondMethod = device.getClass().getMethod(
							"removeBond");
					createBondMethod.invoke(device);
					isRemove = true;
					break;
				}
			}

		} catch (Exception e) {
			LogUtil.logError("SearchActivity_zz", e.getMessage());
		}
		return isRemove;
	}

	final void dismissDialogs() {
		if (connectDialog != null && connectDialog.isShowing()
				&& !isFinishing()) {
			connectDialog.dismiss();
		}
		if (searchDialog != null && searchDialog.isShowing() && !isFinishing()) {
			searchDialog.dismiss();
		}
	}

	private int getItemWidth() {
		int wItem = AsuApplication.screenWidth / 108;
		Log.i("zz", "wItem=" + wItem);
		return wItem;
	}

	// 添加设备图标
	void addDevice(String name, String address) {

		Button device = new Button(this);
		device.setBackgroundResource(R.drawable.selector_device_found);
		device.setContentDescription(address);
		LogUtil.logInfo("SearchActivity_zz", "addDevice name=" + name
				+ " address=" + address);
		device.setOnClickListener(new BluetoothDeviceClickListener(this, address));
		device.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 8,
				screenWidth / 8));
		LinearLayout deviceInfo = new LinearLayout(this);
		RelativeLayout.LayoutParams deviceInfoParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int leftTopNumber = 0;
		int leftMargin = 10;
		int topMargin = 0;
		leftTopNumber = randomUnusedNumber();
		int wItem = getItemWidth();
		switch (leftTopNumber) {
		case 1:
			leftMargin = screenWidth / 4 * 0 + wItem * 20;
			topMargin = wItem * 33;
			break;
		case 2:
			leftMargin = screenWidth / 4 * 0 + wItem * 1;
			topMargin = wItem * 55;
			break;
		case 3:
			leftMargin = screenWidth / 4 * 0 + wItem * 5;
			topMargin = wItem * 79;
			break;
		case 4:
			leftMargin = screenWidth / 4 * 1 + wItem * 9;
			break;
		case 5:
			leftMargin = screenWidth / 4 * 1 + wItem * 16;
			topMargin = wItem * 54;
			break;
		case 6:
			leftMargin = screenWidth / 4 * 1;
			topMargin = wItem * 83;
			break;
		case 7:
			leftMargin = screenWidth / 4 * 2 + wItem * 18;
			break;
		case 8:
			leftMargin = screenWidth / 4 * 2 + wItem * 6;
			topMargin = wItem * 44;
			break;
		case 9:
			leftMargin = screenWidth / 4 * 1 + wItem * 20;
			topMargin = wItem * 80;
			break;
		case 10:
			leftMargin = screenWidth / 4 * 3 + wItem * 6;
			topMargin = wItem * 30;
			break;
		case 11:
			leftMargin = screenWidth / 4 * 3 + wItem * 6;
			topMargin = wItem * 54;
			break;
		case 12:
			leftMargin = screenWidth / 4 * 2 + wItem * 9;
			topMargin = wItem * 67;
			break;
		case 13:
			leftMargin = screenWidth / 4 * 3;
			topMargin = wItem * 80;
			break;
		case 14:
			leftMargin = screenWidth / 4 * 1 + wItem * 14;
			topMargin = wItem * 31;
			break;
		case 15:
			leftMargin = screenWidth / 4 * 0 + wItem * 2;
			topMargin = wItem * 32;
			break;
		case 16:
			leftMargin = screenWidth / 4 * 2 + wItem * 12;
			topMargin = wItem * 22;
			break;
		case 17:
			leftMargin = screenWidth / 4 * 1 + wItem * 24;
			topMargin = wItem * 11;
			break;
		case 18:
			leftMargin = screenWidth / 4 * 0 + wItem * 18;
			topMargin = wItem * 10;
			break;
		case 19:
			leftMargin = screenWidth / 4 * 3 + wItem * 10;
			topMargin = wItem * 5;
			break;
		case 20:
			leftMargin = screenWidth / 4 * 0 + wItem * 24;
			topMargin = wItem * 59;
			break;

		default:
			break;
		}
		deviceInfoParams.leftMargin = leftMargin;
		deviceInfoParams.topMargin = topMargin;
		deviceInfo.setLayoutParams(deviceInfoParams);
		deviceInfo.setOrientation(LinearLayout.VERTICAL);
		TextView deviceSeries = new TextView(this);
		deviceSeries.setLayoutParams(new LinearLayout.LayoutParams(-1,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		deviceSeries.setText(name);
		deviceSeries.setTextSize(10);
		deviceSeries.setGravity(Gravity.CENTER_HORIZONTAL);
		deviceSeries.setTextColor(Color.rgb(208, 208, 208));
		deviceInfo.addView(device);
		deviceInfo.addView(deviceSeries);
		deviceContainer.addView(deviceInfo);
		devicesByName.put(name, new Device(leftTopNumber, deviceInfo));
	}

	private int randomUnusedNumber() {
		int random = 0;
		Random r = new Random();
		random = r.nextInt(20) + 1;
		if (unusedNumbers.size() > 0) {
			while (!unusedNumbers.contains(random + "")) {
				random = r.nextInt(20) + 1;
			}
			unusedNumbers.remove(unusedNumbers.indexOf(random + ""));
		} else {
			random = 0;
		}
		return random;
	}
	private final int maxDeviceCount = 20;
	private boolean isConnecting = false;

	
}
