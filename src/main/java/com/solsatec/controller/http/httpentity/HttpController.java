package com.solsatec.controller.http.httpentity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solsatec.controller.http.HttpManager;
import com.solsatec.util.AppConfig;
import com.solsatec.util.HttpErrorMapper;
import com.solsatec.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** One HTTP client with its own request headers (envelope and codes: see HttpManager). */
public class HttpController {
    private static final String BOUNDARY = "----AsuFormBoundary7MA4YWxk";
    private final Context context;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public HttpController(Context context) {
        this.context = context.getApplicationContext();
    }

    public HttpController addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public void get(String url, AjaxCallBack callBack) {
        get(url, null, callBack);
    }

    public void get(String url, AjaxParams params, AjaxCallBack callBack) {
        String query = params == null ? "" : encodeForm(params);
        send("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, null, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack callBack) {
        post(url, params, null, callBack);
    }

    /** cacheKey: the answer is kept under this key and handed out when the server cannot be reached. */
    public void post(String url, AjaxParams params, String cacheKey, AjaxCallBack callBack) {
        if (params == null) {
            params = new AjaxParams();
        }
        if (params.fileParams.isEmpty()) {
            send("POST", url, "application/x-www-form-urlencoded; charset=UTF-8", null, encodeForm(params), callBack, cacheKey);
        } else {
            send("POST", url, "multipart/form-data; boundary=" + BOUNDARY, params, null, callBack, cacheKey);
        }
    }

    public void post(String url, org.json.JSONObject body, AjaxCallBack callBack) {
        send("POST", url, "application/json; charset=UTF-8", null, body.toString(), callBack);
    }

    private void send(String method, String url, String type, AjaxParams multipart, String body, AjaxCallBack cb) {
        send(method, url, type, multipart, body, cb, null);
    }

    private void send(final String method, final String url, final String type, final AjaxParams multipart,
                      final String body, final AjaxCallBack cb, final String cacheKey) {
        final HttpManager manager = HttpManager.getInstance(context);
        manager.mainHandler.post(new Runnable() {
            public void run() {
                cb.onStart();
            }
        });
        manager.executor.execute(new Runnable() {
            public void run() {
                int code;
                String text;
                String total;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(toAscii(AppConfig.applyServer(url))).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod(method);
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                    if (type != null) {
                        conn.setRequestProperty("Content-Type", type);
                        conn.setDoOutput(true);
                        byte[] data = multipart != null ? encodeMultipart(multipart) : body.getBytes("UTF-8");
                        conn.setFixedLengthStreamingMode(data.length);
                        OutputStream out = conn.getOutputStream();
                        try {
                            for (int off = 0; off < data.length; off += 4096) {
                                out.write(data, off, Math.min(4096, data.length - off));
                                final int rate = (int) ((off + Math.min(4096, data.length - off)) * 100L / data.length);
                                manager.mainHandler.post(new Runnable() {
                                    public void run() {
                                        cb.progress(true, rate);
                                    }
                                });
                            }
                        } finally {
                            out.close();
                        }
                    }
                    code = conn.getResponseCode();
                    total = conn.getHeaderField("totalSize");
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    text = in == null ? "" : readAll(in);
                } catch (IOException e) {
                    LogUtil.logError("HttpController", method + " " + url + " failed: " + e);
                    String cached = cacheKey == null ? null : readCache(cacheKey);
                    if (cached != null) {
                        deliver(manager, cb, 200, cached, null);
                    } else {
                        deliver(manager, cb, -1, "" + e.getMessage(), null);
                    }
                    return;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                if (code == 200 && cacheKey != null) {
                    writeCache(cacheKey, text);
                }
                deliver(manager, cb, code, text, total);
            }
        });
    }

    private void deliver(HttpManager manager, final AjaxCallBack cb, final int status, final String text,
                         final String totalSize) {
        manager.mainHandler.post(new Runnable() {
            public void run() {
                if (status == 200) {
                    cb.onSuccess(text);
                    if (totalSize != null) {
                        cb.onSuccess(text, Integer.parseInt(totalSize));
                    }
                    return;
                }
                int errNo = HttpErrorMapper.mapHttpStatus(status);
                String msg = text;
                try {
                    JSONObject error = JSON.parseObject(text);
                    if (error != null && error.containsKey("code")) {
                        errNo = error.getIntValue("code");
                        msg = error.getString("msg");
                    }
                } catch (RuntimeException notJson) {
                    // the body is the message as it came
                }
                cb.onFailure(errNo, msg);
            }
        });
    }

    private static String encodeForm(AjaxParams params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = e.getValue() == null ? "" : e.getValue();
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
        return sb.toString();
    }

    private static byte[] encodeMultipart(AjaxParams params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> e : params.fileParams.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            FileInputStream in = new FileInputStream(e.getValue());
            out.write(readBytes(in));
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    /** Non-ASCII characters and spaces of a URL (the code puts raw text in queries) are %-encoded. */
    private static String toAscii(String url) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (char c : url.toCharArray()) {
            if (c > 127 || c == ' ') {
                sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(readBytes(in), "UTF-8");
    }

    private File cacheFile(String key) {
        return new File(context.getCacheDir(), "http_" + key);
    }

    private String readCache(String key) {
        try {
            return cacheFile(key).exists() ? readAll(new FileInputStream(cacheFile(key))) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private void writeCache(String key, String text) {
        try {
            OutputStream out = new java.io.FileOutputStream(cacheFile(key));
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtil.logError("HttpController", "cache " + key + ": " + e.getMessage());
        }
    }
}
