/*
 * Drives the watch home screen. On view creation it seeds default notice settings if the notice
 * table is empty, then registers a broadcast receiver for connection and numbered data actions,
 * turns Bluetooth on if needed, and reconnects to the stored device address when that device is
 * still bonded. Receiver, handler and listener objects are each built with this fragment, so the
 * status views, connected flag and handler are shared with them. Dial changes are applied only
 * while resumed; otherwise they wait in pendingDial until onResume. The connection clock lives in
 * hours, minutes and seconds, and onDisconnected resets it.
 */
package com.solsatec.plugin.cast.views;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.ImageButton;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.Cast_Notice;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.cast.db.NoticeDao;
import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.plugin.cast.watch.manager.BluetoothManager;
import com.solsatec.plugin.cast.watch.manager.WatchController;
import com.solsatec.plugin.cast.watch.model.CommData;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.plugin.cast.watch.utils.ByteUtils;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * Case labels for setDialImage; a slot number does not pick the drawable of the same number,
     * e.g. slot 0 shows cast_pad_2 and slot 4 shows cast_pad_1.
     */
    private final int dialSlot0 = 0;
    private final int dialSlot1 = 1;
    private final int dialSlot2 = 2;
    private final int dialSlot3 = 3;
    private final int dialSlot4 = 4;
    public static boolean isWatchConnected = false;
    /**
     * Refreshed from BtDeviceStore by setupBluetooth and refreshStatus, and read again by onResume
     * for its bonded-device lookup.
     */
    String savedDeviceAddress;
    /**
     * Built by initHandler, which onCreateView runs after setupBluetooth, so it stays null until
     * then; onConnected and onHiddenChanged post numbered messages to it.
     */
    Handler handler;
    int tempDial;
    int tempPower;
    int tempIndex;
    /**
     * Set true by onConnected and false by onDisconnected.
     */
    boolean connected = false;
    private LinearLayout searchLayout;//主页中搜索栏目
    private Button settingButton;//主页中设置按钮
    private LinearLayout topLayout;
    LinearLayout homeLayout;
    private LinearLayout connectedLayout;//已经连接上时的信息
    private RelativeLayout relativeRoot;
    TextView searchStatusView;//显示搜索栏目提示信息
    private TextView wifiStatusView;//显示WiFi开启信息
    TextView castVersionView;//显示远程控制版本信息
    private TextView connectTimeView;//显示连接后的计时信息
    private ImageView mainImageView;//主背景图
    private ImageView batteryView;//电量图标view
    private ImageView castPadView;//表盘背景view
    private BluetoothAdapter bluetoothAdapter;//蓝牙适配器
    private BroadcastReceiver receiver;//广播接收对象
    private View rootView;
    /**
     * Clock counters advanced by updateConnectTime, which carries seconds into minutes and minutes
     * into hours.
     */
    private int hours = 0;//已经连接的小时数
    private int minutes = 0;//已经连接的分钟
    private int seconds = 0;//已经连接的秒数
    private ArrayList<String> addressList = new ArrayList<>();
    private ArrayList<BluetoothDevice> deviceList = new ArrayList<>();
    LinearLayout firstLayout;
    LinearLayout secondLayout;
    LinearLayout thirdLayout;
    LinearLayout fourthLayout;
    private ImageButton rightButton;//右边按钮
    private Button leftButton;//左边按钮
    /**
     * -1 means no dial image has been chosen yet, so the first setDial with any index of 0 or more
     * replaces the image.
     */
    private int currentDial = -1;//当前时钟dial
    /**
     * Index held back by setDial while the fragment is not resumed and replayed by onResume; it
     * starts at -1, so the first resume compares -1 with -1 and leaves the image alone.
     */
    private int pendingDial = -1;
    private final int delayMillis = 300;
    boolean wasHidden = false;
    boolean pendingHidden = false;
    boolean autoRefresh = true;
    /**
     * True only between onResume and onPause; setDial uses it to decide between drawing now and
     * deferring.
     */
    private boolean resumed = false;
    private final BluetoothProfile.ServiceListener profileListener = new BluetoothProfileListener(this);//蓝牙连接监听器

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Any value outside 0 to 4 falls back to cast_pad_1, the same image as slot 4, yet currentDial
     * still records the raw value, so a dial of 7 draws cast_pad_1 and stores 7.
     */
    private void setDialImage(int dial) {
        Log.i("zz", "castDial=" + dial);
        switch (dial) {
            case dialSlot0:
                castPadView.setImageResource(R.drawable.cast_pad_2);
                break;
            case dialSlot1:
                castPadView.setImageResource(R.drawable.cast_pad_4);
                break;
            case dialSlot2:
                castPadView.setImageResource(R.drawable.cast_pad_3);
                break;
            case dialSlot3:
                castPadView.setImageResource(R.drawable.cast_pad_5);
                break;
            case dialSlot4:
                castPadView.setImageResource(R.drawable.cast_pad_1);
                break;
            default:
                castPadView.setImageResource(R.drawable.cast_pad_1);
                break;
        }
        currentDial = dial;
    }


    /**
     * The payload in extras under "data" is a 4-byte length, decoded by ByteUtils.bytesToInt,
     * followed by that many bytes of UTF-8 JSON. That JSON becomes a CommData, and only message
     * 1000 with non-null data goes on. The data is then parsed again as a JSON object, and msgId
     * picks the field to show: 1045 dial index, 1063 battery level, 1064 Wi-Fi flag. Other ids are
     * parsed and ignored.
     */
    void handleCastMessage(final Bundle extras, final int msgId) {
        try {
            extras.getString("package");
            extras.getString("action");
            byte[] data = extras.getByteArray("data");
            byte[] bytes1 = new byte[4];
            // A null or shorter-than-4 array throws here and ends in the outer catch, which only
            // logs.
            System.arraycopy(data, 0, bytes1, 0, 4);
            int len1 = ByteUtils.bytesToInt(bytes1);
            // A negative length throws NegativeArraySizeException, and a length past the end of
            // the array fails in the next copy; the outer catch logs both.
            byte[] bytes = new byte[len1];
            System.arraycopy(data, 4, bytes, 0, len1);
            String str = new String(bytes, Charset.forName("UTF-8"));
            CommData commData = JsonUtil.parseObject(str, CommData.class);
            if (commData.getMessage() == 1000) {
                if (commData.getData() != null) {
                    // Concatenating with an empty string turns the data object into its text form
                    // so JSONObject can parse it.
                    String jsonStr = commData.getData() + "";
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        if (msgId == 1045) {
                            int index = obj.getInt("index");
                            LogUtil.logInfo("HomeFragment_zz", "dial index is " + index);
                            // The second argument is not read by setDial.
                            setDial(index, false);
                        } else if (msgId == 1063) {
                            int currentPower = obj.getInt("currentPower");
                            // The level is bucketed by integer division by ten, e.g. 57 gives case
                            // 5 and battery_size_5, and 100 gives case 10. A value of 110 or more,
                            // or -10 or less, matches no case and leaves the icon unchanged.
                            switch (currentPower / 10) {
                                case 0:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_0);
                                    break;
                                case 1:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_1);
                                    break;
                                case 2:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_2);
                                    break;
                                case 3:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_3);
                                    break;
                                case 4:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_4);
                                    break;
                                case 5:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_5);
                                    break;
                                case 6:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_6);
                                    break;
                                case 7:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_7);
                                    break;
                                case 8:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_8);
                                    break;
                                case 9:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_9);
                                    break;
                                case 10:
                                    batteryView.setBackgroundResource(R.drawable.battery_size_10);
                                    break;
                            }
                        } else if (msgId == 1064) {
                            int isOpen = obj.getInt("isOpen");
                            // Values other than 0 and 1 leave the Wi-Fi indicator's selected state
                            // as it was.
                            switch (isOpen) {
                                case 0:
                                    wifiStatusView.setSelected(false);
                                    break;
                                case 1:
                                    wifiStatusView.setSelected(true);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.logInfo("HomeFragment_zz", "dial json fail:" + e.getMessage());
                    }
                } else {
                    LogUtil.logError("HomeFragment_zz", "json parse error");
                }
            } else {
                LogUtil.logError("HomeFragment_zz", "message error");
            }
        } catch (Exception e) {
            LogUtil.logError("HomeFragment_zz", "json parse fail:" + e.getMessage());
        }
    }

    /**
     * Slides the view vertically from its current spot by toYType times its own height, since all
     * coordinates are RELATIVE_TO_SELF: 1 moves it down one full height, -1 up one height, 0 not
     * at all.
     */
    void animateTranslate(final View target, float toYType, final int duration) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation animTrans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toYType);
        animationSet.addAnimation(animTrans);
        animationSet.setDuration(duration);
        // Fill-after keeps the view drawn at the end position once the animation stops. As a view
        // animation, it does not move the view's layout bounds.
        animationSet.setFillAfter(true);
        target.startAnimation(animationSet);
    }

    /**
     * rememberedAddress must be non-null because equals is called on it. A different, non-empty
     * remembered address that is still bonded leads to a confirmation dialog rather than a
     * connection; otherwise the status reads "connecting" and the message service starts for
     * device.
     */
    void connectDevice(String rememberedAddress, String address, BluetoothDevice device) {
        BluetoothDevice bondedDevice = BluetoothManager.getInstance(getActivity()).findBondedDevice(rememberedAddress);
        if (!rememberedAddress.equals(address) && !rememberedAddress.equals("") && bondedDevice != null) {
            if (bondedDevice != null) {
                com.rey.material.app.Dialog connectDialog = new com.rey.material.app.Dialog(getActivity());
                connectDialog.setContentView(R.layout.bt_mac_diff_dialog);
                com.rey.material.widget.TextView confirmButton = (com.rey.material.widget.TextView) connectDialog.findViewById(R.id.tv_cancel_pair);
                // The confirm view receives the remembered address, the new device and the dialog,
                // so its listener can carry on with the connection and close the dialog.
                confirmButton.setOnClickListener(new DeviceConnectClickListener(this, rememberedAddress, device, connectDialog));
                com.rey.material.widget.TextView cancelButton = (com.rey.material.widget.TextView) connectDialog.findViewById(R.id.tv_cancel);
                cancelButton.setOnClickListener(new DialogDismissListener(this, connectDialog));
                connectDialog.show();
            }
        } else {
            searchStatusView.setText(getString(R.string.text_search_fragment_connecting_status));
            WatchController.getInstance(getActivity()).startMessageService(device);
        }
    }


    /**
     * Returns true when there is no adapter or no bonded device, or once removeBond has been
     * invoked on the device with a matching address. Returns false when no address matches or any
     * exception is thrown, including the one from iterating a null bonded set. The boolean that
     * removeBond returns is not read.
     */
    boolean unpairDevice(String _address) {
        try {
            BluetoothAdapter bluetoothadapter = BluetoothManager.getInstance(getActivity()).getAdapter();
            if (null == bluetoothadapter) {
                return true;
            }

            Set<BluetoothDevice> setPairedDevices = bluetoothadapter.getBondedDevices();
            if ((null != setPairedDevices) && (0 == setPairedDevices.size())) {
                // there are no paired devices
                return true;
            }

            // calling all the paired devices and comparing their address with the address you have passed
            for (BluetoothDevice device : setPairedDevices) {
                if (_address.equals(device.getAddress())) {
                    // on finding the device remove that device from the list of paired devices.
                    Method m = device.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(device, (Object[]) null);
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.logError("HomeFragment_zz", e.getMessage());
        }
        return false;
    }


    /**
     * 初始化广播接收器
     */
    private void initReceiver() {
        // A fresh receiver is made on each onCreateView, and setupBluetooth registers that
        // instance, so onDestroyView must unregister the same one.
        receiver = new HomeBroadcastReceiver(this);
    }

    /**
     * 更新连接时间
     */
    final void updateConnectTime() {

        // Example: at 00:59:59, seconds reaches 60 and minutes 60, so hours becomes 1 and both
        // wrap to 0, giving "01:00:00". Hours are never wrapped, so 100 hours prints as "100".
        if (++seconds >= 60) {
            minutes += 1;
        }
        if (minutes >= 60) {
            hours += 1;
        }
        seconds = seconds >= 60 ? seconds - 60 : seconds;
        minutes = minutes >= 60 ? minutes - 60 : minutes;
        connectTimeView.setText((hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes)
                + ":" + (seconds < 10 ? "0" + seconds : seconds));
    }

    /**
     * Must run after initReceiver, because it registers receiver, and after findViews, because
     * connectDevice writes searchStatusView. The numeric actions include the message ids that
     * handleCastMessage handles. Auto-connect happens only when an adapter exists, an address is
     * stored and that address is still bonded.
     */
    private void setupBluetooth() {
        IntentFilter filter = new IntentFilter(); // 注册广播
        filter.addAction("BT_CONNECT");
        filter.addAction("BT_CONNECTING");
        filter.addAction("BT_DISCONNECT");
        filter.addAction("BT_CONNECT_FAIL");
        filter.addAction("BT_CONNECT_TIMEOUT");
        filter.addAction("1045");
        filter.addAction("1062");
        filter.addAction("1063");
        filter.addAction("1064");
        filter.addAction("1021");
        filter.addAction("BLUETOOTH_VALICATION_ERROR");
        getActivity().registerReceiver(receiver, filter);
        bluetoothAdapter = BluetoothManager.getInstance(getActivity()).getAdapter();
        if (!BluetoothManager.getInstance(getActivity()).isEnabled()) {
            BluetoothManager.getInstance(getActivity()).enable();
        }
        if (BluetoothManager.getInstance(getActivity()).getAdapter() != null) {
            savedDeviceAddress = BtDeviceStore.getInstance(getActivity()).getDeviceAddress();
            if (!TextUtils.isEmpty(savedDeviceAddress)) {
                BluetoothDevice savedDevice = BluetoothManager.getInstance(getActivity()).findBondedDevice(savedDeviceAddress);
                if (savedDevice != null) {
                    connectDevice(savedDeviceAddress, savedDevice.getAddress(), savedDevice);
                }
            }
        }
    }

    /**
     * handler must already exist because message 4 is posted here. The system version request is
     * made on each connection, with the reply going to HomeVersionCallback.
     */
    final void onConnected() {
        refreshStatus();
        mainImageView.setImageResource(R.drawable.background_activity_main_connected);
        connectedLayout.setVisibility(View.VISIBLE);
        connected = true;
        handler.sendEmptyMessage(4);
        SendHelper.getInstance(getActivity()).getSystemVersion(new HomeVersionCallback(this));
    }

    /**
     * Resetting the counters makes the next connection count from 00:00:00; the time text itself
     * changes only when updateConnectTime next runs.
     */
    final void onDisconnected() {
        connected = false;
        hours = 0;
        minutes = 0;
        seconds = 0;
        refreshStatus();
        mainImageView.setImageResource(R.drawable.background_activity_main);
        connectedLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Connected clears the prompt. Otherwise, with a stored address, the text depends on whether
     * that device is still bonded. With no stored address the text is left as it was.
     */
    private void refreshStatus() {
        if (AsuApplication.isWatchConnected) {
            searchStatusView.setText("");
        } else {
            savedDeviceAddress = BtDeviceStore.getInstance(getActivity()).getDeviceAddress();
            if (!TextUtils.isEmpty(savedDeviceAddress)) {
                BluetoothDevice savedDevice = BluetoothManager.getInstance(getActivity()).findBondedDevice(savedDeviceAddress);
                if (savedDevice == null) {
                    searchStatusView.setText(R.string.text_search_fragment_connect_status);
                } else {
                    searchStatusView.setText(R.string.text_search_fragment_not_connect_status);
                }
            }
        }
    }


    /**
     * Pairs with the registration in setupBluetooth; both run once per view lifecycle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    private void initHandler() {
        handler = new HomeLayoutHandler(this);
    }

    /**
     * Each listener is given this fragment so it can reach the views and methods the fragment
     * exposes.
     */
    private void bindListeners() {
        searchLayout.setOnClickListener(new HomeSearchClickListener(this));
        settingButton.setOnClickListener(new HomeSettingClickListener(this));
        rightButton.setOnClickListener(new HomeActionClickListener(this));
        leftButton.setOnClickListener(new HomeConnectClickListener(this));
    }

    /**
     * 查找相关组件
     */
    private void findViews() {
        relativeRoot = (RelativeLayout) rootView.findViewById(R.id.rl);
        topLayout = (LinearLayout) rootView.findViewById(R.id.llTop_home_fragment_layout);
        homeLayout = (LinearLayout) rootView.findViewById(R.id.llHome);
        connectedLayout = (LinearLayout) rootView.findViewById(R.id.home_connected_home_fragment_layout);
        firstLayout = (LinearLayout) rootView.findViewById(R.id.ll1);
        secondLayout = (LinearLayout) rootView.findViewById(R.id.ll2);
        thirdLayout = (LinearLayout) rootView.findViewById(R.id.ll3);
        fourthLayout = (LinearLayout) rootView.findViewById(R.id.ll4);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.bt_search_home_fragment_layout);
        settingButton = (Button) rootView.findViewById(R.id.bt_setting_home_fragment_layout);
        searchStatusView = (TextView) rootView.findViewById(R.id.tv_search_home_fragment_layout);
        wifiStatusView = (TextView) rootView.findViewById(R.id.tv_wifi_status_home_fragment_layout);
        connectTimeView = (TextView) rootView.findViewById(R.id.tv_connect_time_home_fragment_layout);
        castVersionView = (TextView) rootView.findViewById(R.id.tv_cast_version_home_fragment_layout);
        mainImageView = (ImageView) rootView.findViewById(R.id.iv_main_home_fragment_layout);
        batteryView = (ImageView) rootView.findViewById(R.id.iv_battery_size_home_fragment_layout);
        castPadView = (ImageView) rootView.findViewById(R.id.iv_cast_pad_home_fragment_layout);
        // The Wi-Fi indicator starts deselected until a 1064 message reports the watch state.
        wifiStatusView.setSelected(false);
        rightButton = (ImageButton) rootView.findViewById(R.id.right_bt_home_fragment);
        leftButton = (Button) rootView.findViewById(R.id.left_bt_home_fragment);
    }

    /**
     * Changes the alpha of the whole hosting activity window, from 0 for transparent to 1 for
     * opaque, and the value stays until set again.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams bottomAttributes = getActivity().getWindow().getAttributes();
        bottomAttributes.alpha = alpha;
        getActivity().getWindow().setAttributes(bottomAttributes);
    }


    /**
     * The popup is focusable, which the true argument sets, and it drops below rightButton. Both
     * item listeners get the popup instance, and HomeDismissListener is told when it closes.
     */
    final void showPopupMenu() {
        //导入布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_w_right_activity_main, null);
        LinearLayout healthyLayout = (LinearLayout) view.findViewById(R.id.llv_healthy);
        LinearLayout memoLayout = (LinearLayout) view.findViewById(R.id.llv_memo);
        //声明mPopWindow
        PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setTouchable(true);
        mPopWindow.setTouchInterceptor(new HomeTouchListener(this));
        // 点击其他地方消失
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_w_background));
        healthyLayout.setOnClickListener(new HomeHealthyClickListener(this, mPopWindow));
        memoLayout.setOnClickListener(new HomePopupItemListener(this, mPopWindow));
        mPopWindow.setOnDismissListener(new HomeDismissListener(this));
        mPopWindow.showAsDropDown(rightButton);
    }

    /**
     * Seeds defaults only when the notice table is empty, first from system_notice and then from
     * other_notice, saved as two batches. Each array entry is split on commas into icon, name,
     * isOpen, package name and isSys. Boolean.valueOf yields true only for "true" in any letter
     * case. An entry with fewer than five fields throws out of here and out of onCreateView.
     */
    private void initNotices() {
        NoticeDao noticeDao = new NoticeDao(getActivity());
        List<Cast_Notice> notices = noticeDao.getAll();
        if (notices == null || notices.size() <= 0) {//首次添加默认值。
            List<Cast_Notice> notices1 = new ArrayList<Cast_Notice>();
            String[] strings = getActivity().getResources().getStringArray(R.array.system_notice);
            for (String notice : strings) {
                String[] temp = notice.split(",");
                Cast_Notice cast_notice = new Cast_Notice();
                cast_notice.setIcon(temp[0]);
                cast_notice.setName(temp[1]);
                cast_notice.setIsOpen(Boolean.valueOf(temp[2]));
                cast_notice.setPackageName(temp[3]);
                cast_notice.setIsSys(Boolean.valueOf(temp[4]));
                notices1.add(cast_notice);
            }
            noticeDao.save(notices1);
            strings = getActivity().getResources().getStringArray(R.array.other_notice);
            notices1 = new ArrayList<Cast_Notice>();
            for (String notice : strings) {
                String[] temp = notice.split(",");
                Cast_Notice cast_notice = new Cast_Notice();
                cast_notice.setIcon(temp[0]);
                cast_notice.setName(temp[1]);
                cast_notice.setIsOpen(Boolean.valueOf(temp[2]));
                cast_notice.setPackageName(temp[3]);
                cast_notice.setIsSys(Boolean.valueOf(temp[4]));
                notices1.add(cast_notice);
            }
            noticeDao.save(notices1);
        }
    }

    /**
     * flag is not used. While paused the index is only stored, and a resumed call redraws only
     * when the index differs from currentDial.
     */
    public void setDial(int index, boolean flag) {
        try {
            if (resumed) {
                if (currentDial != index) {
                    setDialImage(index);
                }
            } else {
                pendingDial = index;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and notice seeding run once per fragment instance, but receiver, views,
        // listeners, Bluetooth setup and handler are redone on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_fragment_layout, container, false);
            initNotices();
        }
        // Order matters: the receiver must exist before setupBluetooth registers it, and views
        // before it writes status text. The handler is created last, so it is null during
        // setupBluetooth.
        initReceiver();
        findViews();
        bindListeners();
        setupBluetooth();
        initHandler();
        return rootView;
    }

    public void openPlugin() {
        PluginManager2.getInstance(getActivity()).openLogin();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The message is posted with a 1 ms delay whether the fragment is being hidden or shown.
        if (pendingHidden) {
            handler.sendEmptyMessageDelayed(2, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here, dial updates are deferred into pendingDial.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Replays any dial that arrived while paused. Unlike refreshStatus, the status logic below
        // uses the cached savedDeviceAddress without checking it for emptiness.
        setDial(pendingDial, false);
        if (AsuApplication.isWatchConnected) {
            searchStatusView.setText("");
        } else {
            BluetoothDevice _device = BluetoothManager.getInstance(getActivity()).findBondedDevice(savedDeviceAddress);
            if (_device == null) {
                searchStatusView.setText(R.string.text_search_fragment_connect_status);
            } else {
                searchStatusView.setText(R.string.text_search_fragment_not_connect_status);
            }
        }
    }
}
