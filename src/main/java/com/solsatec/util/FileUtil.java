package com.solsatec.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class FileUtil {
    /** The file's bytes; an empty array when it cannot be read. */
    public static byte[] readFileBytes(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            LogUtil.logError("FileUtil", "read " + path + ": " + e.getMessage());
            return new byte[0];
        }
        return out.toByteArray();
    }

    /** The first length bytes of data cut into pieces of chunkSize (the last one may be shorter). */
    public static ArrayList<byte[]> splitBytes(byte[] data, int length, int chunkSize) {
        ArrayList<byte[]> chunks = new ArrayList<byte[]>();
        for (int off = 0; off < length; off += chunkSize) {
            chunks.add(Arrays.copyOfRange(data, off, Math.min(length, off + chunkSize)));
        }
        return chunks;
    }
}
