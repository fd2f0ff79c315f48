/*
 * Bundles optional message parts: text, package name, JSON object, byte payload and file.
 * computeSize totals the UTF-8 length of the text and package name and the payload length into the
 * size field, which toString reports; the JSON object and file are never counted.
 */
package org.lorberia.bt.message;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class WcsMessage {

    private String message;
    private String packageName;
    private JSONObject jsonObject;
    private byte[] payload;
    private File file;
    private int size;

    /**
     * Every part starts as null, so computeSize returns only the current size, zero on a new
     * instance.
     */
    public WcsMessage() {
        this(null, null, null, null, null);
    }

    public WcsMessage(String message, String packageName, JSONObject jsonObject, byte[] payload, File file) {
        this.message = message;
        this.packageName = packageName;
        this.jsonObject = jsonObject;
        this.payload = payload;
        this.file = file;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public byte[] getPayload() {
        return payload;
    }

    public File getFile() {
        return file;
    }

    /**
     * Adds to the stored size field rather than starting from zero, so a second call counts every
     * part again. Example from zero: text "hi" (2 bytes), package "a.b" (3 bytes) and a 4-byte
     * payload give 3+2+3+3+3+4 = 18.
     */
    public int computeSize() {
        // add the encoded size of the strings, 3 extra bytes each
        if (message != null) {
            try {
                size += 3;
                size += message.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (packageName != null) {
            try {
                size += 3;
                size += packageName.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (payload != null) {
            size += 3;
            size += payload.length;
        }

        return size;
    }

    @Override
    public String toString() {
        StringBuffer r = new StringBuffer();
        r.append("BluetoothWcsMessage [");
        r.append("package name: ").append(packageName);
        r.append(", message: ").append(message);
        r.append(", file: ").append(file);
        r.append(", size: ").append(size);
        // For the JSON object this is its count of name/value pairs, not a byte length.
        r.append(", object size: ").append(jsonObject != null ? jsonObject.length() : 0);
        r.append(", json object size: ").append(payload != null ? payload.length : 0);
        r.append("]");
        return r.toString();
    }
}
