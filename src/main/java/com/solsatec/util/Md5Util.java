package com.solsatec.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /** MD5 of the text's GBK bytes, as Base64 text. */
    public static String md5Base64Gbk(String text) throws UnsupportedEncodingException {
        return Base64.encodeToString(md5(text.getBytes("GBK")), Base64.NO_WRAP);
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
