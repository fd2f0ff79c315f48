package com.solsatec.controller.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solsatec.controller.http.httpentity.HttpController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry of every HTTP request of the app: HttpManager.getInstance(ctx).getHttp().post/get(...).
 *
 * Requests run on a background pool over plain HttpURLConnection; callbacks run on the main
 * thread. The scheme and host of every URL are replaced by the "asu.server" setting (AppConfig).
 *
 * Envelope agreed with the server:
 * - request: GET with the params as query string; POST with AjaxParams as
 *   application/x-www-form-urlencoded (UTF-8), as multipart/form-data when a File was put, or a
 *   JSONObject as application/json; extra headers from HttpController.addHeader.
 * - success: HTTP 200, the body is the bare payload (e.g. the Suser object, a JSON array, or any
 *   text) and is handed as a String to onSuccess; a paged answer adds the header "totalSize" (the
 *   count of all items), handed as onSuccess(body, totalSize).
 * - business error: any non-200 status with a JSON body {"code":N,"msg":"..."} gives
 *   onFailure(N, msg). Any other non-200 answer gives onFailure(HttpErrorMapper code, body);
 *   no answer at all (connection refused, timeout) gives onFailure(1001, message).
 */
public class HttpManager {
    private static HttpManager instance;
    final Context context;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HttpManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new HttpManager(context);
        }
        return instance;
    }

    public HttpController getHttp() {
        return new HttpController(context);
    }
}
