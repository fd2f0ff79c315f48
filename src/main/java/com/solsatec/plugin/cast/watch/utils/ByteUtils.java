package com.solsatec.plugin.cast.watch.utils;

import java.util.TimeZone;
import java.util.UUID;

/**
 * 手机与腕投通讯数据的工具：4字节长度前缀(低位在前，与蓝牙包头相同)、请求码、文件名、时区
 */
public class ByteUtils {

    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        for (int i = 0; i < 4; i++) {
            src[i] = (byte) ((value >> (i * 8)) & 0xFF);
        }
        return src;
    }

    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (bytes[i] & 0xFF) << (i * 8);
        }
        return value;
    }

    /**
     * 32位请求码
     */
    public static String generateCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateFileName() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
