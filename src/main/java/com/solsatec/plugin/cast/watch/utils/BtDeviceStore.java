/*
 * Stores the paired Bluetooth device's name and address in the "BT_DEVICE" shared preferences.
 * There is one process-wide instance, created on first use. Reads go through prefs and writes go
 * through one shared editor that commits at once.
 */
package com.solsatec.plugin.cast.watch.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BtDeviceStore {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile BtDeviceStore instance;
    private Context context;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    private BtDeviceStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("BT_DEVICE", 0);
        this.editor = prefs.edit();
    }

    /**
     * The first caller's application context is kept, so the singleton holds no short-lived
     * Activity. Later context arguments are ignored.
     */
    public static BtDeviceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (BtDeviceStore.class) {
                if (instance == null) {
                    instance = new BtDeviceStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getDeviceName() {
        // Returns "" when no name has been saved.
        return prefs.getString("BT_DEVICE_NAME" , "");
    }

    public void saveDeviceName(String name) {
        editor.putString("BT_DEVICE_NAME" , name);
        editor.commit();
    }

    /**
     * Both keys are written in one commit.
     */
    public void saveDevice(String name , String address) {
        editor.putString("BT_DEVICE_NAME" , name);
        editor.putString("BT_DEVICE_ADDRESS" , address);
        editor.commit();
    }

    public String getDeviceAddress() {
        return prefs.getString("BT_DEVICE_ADDRESS" , "");
    }
}
