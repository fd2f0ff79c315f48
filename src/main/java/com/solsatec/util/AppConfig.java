package com.solsatec.util;

import android.os.Environment;

import java.io.File;

public class AppConfig {
    public static boolean debugMode = true;

    public static String baseUrl = "http://app.example/api/";

    public static String updateUrl = "http://app.example/static/update/android/version.xml";

    /**
     * Falls back to "/solsatec/" when external storage is not mounted. The path always ends with "/".
     */
    public final static String solsatecDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getPath() + "/solsatec/"
            : "/solsatec/";

    /**
     * The server setting: the system property "asu.server" (e.g. http://127.0.0.1:8765) replaces
     * the scheme and host of every request and image URL. Unset, URLs go out as written.
     */
    public static String applyServer(String url) {
        String server = System.getProperty("asu.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }

    static {
        // Runs once on class load; mkdir creates only the final directory level.
        File dir = new File(solsatecDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }
}
