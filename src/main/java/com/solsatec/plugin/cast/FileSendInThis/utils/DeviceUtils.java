package com.solsatec.plugin.cast.FileSendInThis.utils;

import java.util.Locale;

/**
 * 文件大小的显示
 */
public class DeviceUtils {

    public static String convertByte(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + units[0] : String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
