/*
 * Keeps one process-wide holder of the default Bluetooth adapter, created lazily from the
 * application context. It offers null-tolerant helpers to read or switch on the adapter and to
 * find a paired device by exact address, which returns null when nothing matches. A missing
 * adapter is logged once at creation, and each helper then returns false or null.
 */
package com.solsatec.plugin.cast.watch.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import java.util.Set;

public class BluetoothManager {

    private static final String TAG = "BTManager";

    /**
     * volatile so the double-checked lock below publishes a fully built instance.
     */
    private static volatile BluetoothManager instance;

    private Context context;

    // Local Bluetooth adapter
    private BluetoothAdapter adapter;

    private BluetoothManager(Context context) {
        this.context = context;
        initAdapter();
    }

    /**
     * 获取蓝牙管理器单例
     */
    public static BluetoothManager getInstance(Context context) {
        if(instance == null) {
            synchronized (BluetoothManager.class) {
                if(instance == null) {
                    // Only the first caller's context is used, and it is reduced to the
                    // application context so no Activity is held.
                    instance = new BluetoothManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * 初始化蓝牙设备适配器
     */
    private void initAdapter() {
        // Null on hardware without Bluetooth; every later helper checks for that.
        adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter == null) {
            Log.e(TAG, "本机没有找到蓝牙硬件或驱动！");
        }
    }

    /**
     * 获取蓝牙适配器
     */
    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    /**
     * 在不同步搜索附近可用设备的情况下，在本地已绑定蓝牙设备中查找设备
     * 前提：该设备必须是已配对的
     *
     * @param address 设备地址
     * @return 找到的蓝牙设备，找不到返回null
     */
    public BluetoothDevice findBondedDevice(String address) {
        // 没有蓝牙适配器
        if(adapter == null) return null;

        // 获取已配对设备
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        // 如果没有已配对设备则直接返回
        if(devices == null || devices.size() == 0) return null;

        // 遍历已配对设备，查找指定地址的设备
        for(BluetoothDevice device : devices) {
            // 找到则直接返回
            if (address.equals(device.getAddress()))
                return device;
        }

        // 找不到返回空
        return null;
    }

    /**
     * 判断蓝牙是否开启
     *
     * @return true 已开启
     */
    public boolean isEnabled() {
        // Reports false instead of throwing when there is no adapter.
        return adapter != null ? adapter.isEnabled() : false;
    }

    /**
     * 开启蓝牙
     */
    public boolean enable() {
        // Returns the adapter's answer to the enable request, or false without an adapter.
        return adapter != null ? adapter.enable() : false;
    }
}
