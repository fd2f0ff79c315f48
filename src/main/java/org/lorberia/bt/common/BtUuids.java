/*
 * Holds two fixed Bluetooth UUIDs as ParcelUuid constants, parsed when the class loads.
 */
package org.lorberia.bt.common;

import android.os.ParcelUuid;

/**
 * Collection of bluetooth UUIDs
 */
public class BtUuids {

    /**
     * The standard Bluetooth base UUID for short assigned numbers.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static final ParcelUuid BLUETOOTH_BASE_UUID = ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");
    @SuppressWarnings("SpellCheckingInspection")
    public static final ParcelUuid CUSTOM_UUID = ParcelUuid.fromString("1EDC1500-1010-0202-8000-00805F9B34FB");

}
