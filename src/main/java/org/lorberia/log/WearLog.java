package org.lorberia.log;

import android.util.Log;

/**
 * Wearable logger
 */

public class WearLog {

    /**
     * Log Debug message
     *
     * @param tag     class or tag
     * @param message
     */
    public static void logDebug(String tag, String message) {
        // Always logs at debug level, with "Wearable_" prefixed to the tag.
        Log.d("Wearable_" + tag, message);
    }

}
