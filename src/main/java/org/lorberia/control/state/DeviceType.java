package org.lorberia.control.state;

/**
 * define the type of device.
 * 
 */
public enum DeviceType {
    /**
     * DEVICE_BT updates the bt and ble flags, while DEVICE_BLE updates only ble.
     */
    DEVICE_BT, /* classic bluetooth. */
    DEVICE_BLE, /* bluetooth low energe. */
}
