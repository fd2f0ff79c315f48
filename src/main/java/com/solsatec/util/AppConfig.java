package com.solsatec.util;

import android.os.Environment;

import java.io.File;

public class AppConfig {
    public static boolean keepCrashLogs = true;

    public static String baseUrl = "http://app.example/api/";

    public static String updateUrl = "http://app.example/static/update/android/version.xml";

    /**
     * Falls back to "/solsatec/" when external storage is not mounted. The path always ends with "/".
     */
    public final static String solsatecDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getPath() + "/solsatec/"
            : "/solsatec/";

    static {
        // Runs once on class load; mkdir creates only the final directory level.
        File dir = new File(solsatecDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }
}
