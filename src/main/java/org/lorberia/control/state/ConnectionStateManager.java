/*
 * Process-wide singleton recording whether the classic Bluetooth and BLE links are up.
 * setConnectionState writes the flags under stateLock, and the getters read them under the same
 * lock. A DEVICE_BT update sets btConnected, bleConnected and btConnecting together, so a
 * connected BT link also reports BLE as connected. A DEVICE_BLE update changes only bleConnected.
 */
package org.lorberia.control.state;

import org.lorberia.bt.common.BtLog;

/**
 * this class holds the bt and ble connection state, note if bt connected
 * the ble will be connected also.
 * 
 */
public class ConnectionStateManager {

    private static final String TAG = ConnectionStateManager.class
            .getSimpleName();
    private static ConnectionStateManager gManager;
    private volatile boolean btConnected = false;
    private volatile boolean bleConnected = false;
    private volatile boolean btConnecting = false;
    private DeviceType deviceType;
    private Object stateLock = new Object(); // lock

    private ConnectionStateManager() {
        // do nothing
    }

    /**
     * get instance of ConnectionSateManager.
     */
    public synchronized static ConnectionStateManager getInstance() {
        // getInstance is synchronized, so concurrent first calls create only one instance.
        if (null == gManager) {
            gManager = new ConnectionStateManager();
        }
        return gManager;
    }

    /**
     * set connection sate.
     */
    public void setConnectionState(DeviceType type, ConnectionState state) {
        BtLog.logInfo(TAG, "setConnectionSate: [" + type + ", " + state + "]");
        synchronized (stateLock) {
            deviceType = type;
            if (deviceType == DeviceType.DEVICE_BT) {
                btConnected = state == ConnectionState.STATE_CONNECTED;
            }
            if (deviceType == DeviceType.DEVICE_BLE) {
                bleConnected = state == ConnectionState.STATE_CONNECTED;
            }
            if (deviceType == DeviceType.DEVICE_BT) {
                bleConnected = state == ConnectionState.STATE_CONNECTED;
            }
            // btConnecting is true only for STATE_CONNECTING; any other BT state, including
            // STATE_CONNECTED, clears it.
            if (deviceType == DeviceType.DEVICE_BT) {
                btConnecting = state == ConnectionState.STATE_CONNECTING;
            }

        }
    }

    public boolean isBtConnected() {
        synchronized (stateLock) {
            return btConnected;
        }
    }

    public boolean isBtConnecting() {
        synchronized (stateLock) {
            return this.btConnecting;
        }
    }

}
