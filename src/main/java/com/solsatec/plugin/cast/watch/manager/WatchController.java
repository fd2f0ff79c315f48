/*
 * Lazily created single entry point for the watch link. It starts MessageService with the chosen
 * device, stops the current connection with auto-reconnect off, and sends each request through a
 * new SendTask. Every SendTask runs on one static pool of threadCount threads, so with 1 the
 * requests are written one after another. A task's worker returns after the write, so several
 * requests may await replies and timeouts at once on the handler thread.
 */
package com.solsatec.plugin.cast.watch.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 手表连接管理器
 *
 */
public class WatchController {

    private Context context;

    private static volatile WatchController instance;

    /**
     * Read once when the pool is built during class initialization.
     */
    private static int threadCount = 1;

    private static final ThreadFactory threadFactory = new WatchThreadFactory();

    private static final Executor executor = Executors.newFixedThreadPool(threadCount, threadFactory);

    private WatchController(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 获取手表连接管理器单例
     */
    public static WatchController getInstance(Context context) {
        // Only the first caller's context is kept, reduced to the application context.
        if(instance == null) {
            synchronized (WatchController.class) {
                if(instance == null) {
                    instance = new WatchController(context);
                }
            }
        }
        return instance;
    }


    /**
     * 停止传输
     */
    public void stopConnect(){
        // Does nothing when no connection exists.
        if(MessageService.getBtConnection() != null) {
            MessageService.getBtConnection().disconnect();
            MessageService.setAutoReconnect(false);
            LogUtil.logInfo("WatchController", "stop connect");
        }
    }


    /**
     * 开启手表信息传输服务
     */
    public void startMessageService(BluetoothDevice device) {
        Intent service = new Intent();
        service.setClass(context, MessageService.class);
        Bundle data = new Bundle();
        // The device travels as a Parcelable extra under "DEVICE_BROADCAST".
        data.putParcelable("DEVICE_BROADCAST", device);
        service.putExtras(data);
        context.startService(service);
        LogUtil.logInfo("WatchController", "start messageService");
    }

    /**
     * 发送请求到手表，且自定了超时时间
     */
    public <T> void sendRequestWithTimeout(int timeoutMillis, RequestParams params, RequestCallback<T> callback) {
        // Null params are rejected on the caller's thread, while a null callback is allowed
        // because SendTask checks it.
        if(params == null) {
            throw new NullPointerException("params is not null!");
        }
        // A timeoutMillis of 0 falls back to SendTask's 5000 ms default.
        new SendTask<T>(timeoutMillis, callback).executeOnExecutor(executor, params);
    }

    /**
     * 发送请求到手表
     */
    public <T> void sendRequest(RequestParams params, RequestCallback<T> callback) {
        if(params == null) {
            throw new NullPointerException("params is not null!");
        }
        new SendTask<T>(callback).executeOnExecutor(executor, params);
    }
}
