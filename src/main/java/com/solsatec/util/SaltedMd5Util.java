package com.solsatec.util;

import java.nio.charset.StandardCharsets;

public class SaltedMd5Util {
    private static final String SALT = "solsatec";

    /** MD5 of the text followed by the app's salt, as 32 lowercase hex digits. */
    public static String md5Salted(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : Md5Util.md5((text + SALT).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
