package org.lorberia.bt.common;

import android.util.Log;

/**
 * Bluetooth logger
 */

public class BtLog {
    // whether logging is enabled
    private static boolean enabled = true;

    /**
     * Log Info message
     *
     * @param tag     class or tag
     * @param message
     */
    public static void logInfo(String tag, String message) {
        // When logging is off, messages are dropped, not buffered; every tag gets the
        // "Wearable_BT_" prefix.
        if (enabled)
            Log.i("Wearable_BT_" + tag, message);
    }
}
