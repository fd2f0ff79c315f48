/*
 * Holds the service UUIDs and the byte helpers used by the control protocol, chiefly the parser
 * that turns a request body into HeaderSet entries. A body is a sequence of type-length-value
 * entries: one type byte, a two-byte little-endian size, then size minus 3 value bytes. Type 1 is
 * stored as a UTF-8 package name under header 1, type 2 as a UTF-8 command under header 2, and
 * type 0x10 as raw bytes under header 16.
 */
package org.lorberia.control.server;

import android.os.ParcelUuid;

import java.io.UnsupportedEncodingException;

import org.lorberia.bt.common.BtLog;

/**
 * @Description: wearable control server helper
 *
 */
public class WearableControlHelper {

    /**
     * The standard Bluetooth base UUID; WCS_UUID follows its layout with a different 16-bit field.
     */
    public static final ParcelUuid BASE_UUID = ParcelUuid
            .fromString("00000000-0000-1000-8000-00805F9B34FB");

    public static final ParcelUuid WCS_UUID = ParcelUuid
            .fromString("00001500-0000-1000-8000-00805F9B34FB");

    /**
     * Little-endian: {0x10, 0x02} gives 0x10 | (0x02 << 8) = 528; the server operation uses it on
     * the two frame-length bytes.
     */
    public static int bytesToInt(byte[] bytes) {
        int addr = 0;
        // little-endian
        for (int i = 0; i < bytes.length; i++) {
            addr |= (bytes[i] & 0xFF) << i * 8;
        }
        return addr;
    }

    /**
     * Keeps only the low 16 bits, low byte first: 0x1234 gives {0x34, 0x12}, and 0x12345 gives
     * {0x45, 0x23}.
     */
    public static byte[] intToBytes(int value) {
        byte[] src = new byte[2];
        src[0] = (byte) ((value >> 0) & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        return src;
    }

    @SuppressWarnings("unused")
	public static byte[] updateHeaderSet(HeaderSet info, byte[] pkg,
            boolean bComplete) {
        // The enabled flag records whether this body ends its payload; the server operation passes
        // true for request type 130 and false for type 2.
        info.setEnabled(bComplete);
        int index = 0;
        BtLog.logInfo("WearableControlHelper", "updateHeaderSet, data length is "
                + pkg.length);
        // Stops when one byte is left, since a lone type byte cannot hold an entry; a type byte
        // the switch does not match is consumed on its own, and parsing resumes at the next byte.
        while (index < pkg.length - 1) {
            int type = (pkg[index++] & 0xFF);
            switch (type) {
                case 0x01: // package name
                    String pkgName = null;
                    // Both size bytes must follow the type byte; otherwise parsing aborts, and
                    // info keeps the entries already stored.
                    if (index + 2 > pkg.length) {
                        BtLog.logInfo("WearableControlHelper", "warning, pkg name header is incomplete, index " + index);
                        return null;
                    }
                    int low = (pkg[index++] & 0xFF);
                    int hh = (pkg[index++] & 0xFF);
                    // Example: size bytes 0x08 0x00 give 8, so a 5-byte name follows.
                    int size = low + (hh << 8);
                    int pkgNameLen = size - 3;
                    // A name over 255 bytes is skipped, not stored, and parsing continues after
                    // it; if that jump passes the end, the loop simply ends.
                    if (pkgNameLen > 255) {
                        BtLog.logInfo("WearableControlHelper", "warning, pkg name is too long, length: " + pkgNameLen + ", index " + index);
                        index += pkgNameLen;
                        continue;
                    }
                    // A size below 3, or a value that runs past the end, aborts the whole parse.
                    if (pkgNameLen < 0 || pkgNameLen > pkg.length - index) {
                        BtLog.logInfo("WearableControlHelper", "warning, invalid pkg name length: " + pkgNameLen + ", index " + index);
                        return null;
                    }
                    byte[] bytesPkgName = new byte[pkgNameLen];
                    BtLog.logInfo("WearableControlHelper", "get pkgName's length is "
                            + pkgNameLen + ", index " + index
                            + ", value length: " + bytesPkgName.length);
                    System.arraycopy(pkg, index, bytesPkgName, 0,
                            pkgNameLen);
                    index += pkgNameLen;
                    try {
                        pkgName = new String(bytesPkgName, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    BtLog.logInfo("WearableControlHelper", "get pkgName: " + pkgName);
                    info.setHeader(0x01, pkgName);
                    break;
                case 0x02: // command
                    String action = null;
                    if (index + 2 > pkg.length) {
                        BtLog.logInfo("WearableControlHelper", "warning, command header is incomplete, index " + index);
                        return null;
                    }
                    low = (pkg[index++] & 0xFF);
                    hh = (pkg[index++] & 0xFF);
                    size = low + (hh << 8);
                    int actionLen = size - 3;
                    if (actionLen > 255) {
                        BtLog.logInfo("WearableControlHelper", "warning, command is too long, length: " + actionLen + ", index " + index);
                        index += actionLen;
                        continue;
                    }
                    if (actionLen < 0 || actionLen > pkg.length - index) {
                        BtLog.logInfo("WearableControlHelper", "warning, invalid command length: " + actionLen + ", index " + index);
                        return null;
                    }
                    byte[] bytesAction = new byte[actionLen];
                    BtLog.logInfo("WearableControlHelper", "get command's length is "
                            + actionLen + ", index " + index
                            + ", value length: " + bytesAction.length);
                    System.arraycopy(pkg, index, bytesAction, 0, actionLen);
                    index += actionLen;
                    try {
                        action = new String(bytesAction, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    BtLog.logInfo("WearableControlHelper", "get command: " + action);
                    info.setHeader(0x02, action);
                    break;
                case 0x10: // json object
                    if (index + 2 > pkg.length) {
                        BtLog.logInfo("WearableControlHelper", "warning, json object header is incomplete, index " + index);
                        return null;
                    }
                    // Same size rule as the string entries but with no 255-byte cap, so a single
                    // entry can carry up to 65532 bytes.
                    size = (pkg[index++] & 0xFF);
                    size += ((pkg[index++] & 0xFF) << 8) - 3;
                    if (size < 0 || size > pkg.length - index) {
                        BtLog.logInfo("WearableControlHelper", "warning, invalid json object length: " + size + ", index " + index);
                        return null;
                    }
                    byte[] value = new byte[size];
                    BtLog.logInfo("WearableControlHelper", "get json object length is "
                            + size + ", index " + index
                            + ", value length: " + value.length);
                    System.arraycopy(pkg, index, value, 0, size);
                    // Stored as a raw byte array, without decoding.
                    info.setHeader(0x10, value);
                    index += size;
                    BtLog.logInfo("WearableControlHelper", "index: " + index
                            + ", data.length: " + pkg.length);
                    break;
            }
        }
        return null;
    }
}
