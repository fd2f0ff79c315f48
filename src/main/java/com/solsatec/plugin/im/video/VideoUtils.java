package com.solsatec.plugin.im.video;

import android.os.Build;

/**
 * 系统版本与设备档次判断
 */
public class VideoUtils {

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** 可用堆内存不超过 64M 的设备视为低端设备 */
    public static boolean isLowEndDevice() {
        return Runtime.getRuntime().maxMemory() <= 64L * 1024 * 1024;
    }
}
