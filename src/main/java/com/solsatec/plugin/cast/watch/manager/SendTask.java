/*
 * Sends one request to the watch over the Bluetooth transport and reports the outcome to a
 * RequestCallback. onPreExecute arms a timeout, and doInBackground writes the framed payload,
 * registering ResponseReceiver first when a reply is expected. Each outcome is published as a
 * progress code that onProgressUpdate turns into a callback on the handler thread: 1 start, 2
 * loading, 3 failure, 4 success. Codes 3 and 4 also unregister the receiver and remove the pending
 * timeout, which ends the request whichever of reply, error, direct success or timeout comes
 * first.
 */
package com.solsatec.plugin.cast.watch.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.solsatec.AsuApplication;
import com.solsatec.plugin.cast.watch.model.CommData;
import com.solsatec.plugin.cast.watch.service.MessageService;
import com.solsatec.plugin.cast.watch.utils.ByteUtils;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.lorberia.bt.message.WcsMessage;
import org.solsatec.transport.TransferManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 发送数据任务
 *
 */
public class SendTask<T> extends BackgroundTask<Object, Object, Object> {

    /**
     * Built with the task, so the timeout runs on the constructing thread's looper.
     */
    private Handler timeoutHandler = new Handler();
    //超时时间
    private int timeoutMillis = 5000;
    //超时任务
    private Runnable timeoutRunnable = new TimeoutRunnable(this);
    //请求成功返回数据接收广播
    private BroadcastReceiver responseReceiver = new ResponseReceiver(this);
    //返回过滤
    private IntentFilter intentFilter;
    //返回处理回调
    final RequestCallback<T> callback;
    /**
     * Read once at construction; null makes doInBackground report failure code 1003.
     */
    private final TransferManager connection;
    private Context context;
    /**
     * Tracks registration so unregisterReceiver runs once. Unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered;

    public SendTask(int timeoutMillis, RequestCallback<T> callback) {
        this.callback = callback;
        this.connection = MessageService.getBtConnection();
        this.context = AsuApplication.getInstance();
        // Zero keeps the 5000 ms default.
        if(timeoutMillis != 0)
            this.timeoutMillis = timeoutMillis;
    }

    /**
     * Uses the 5000 ms default timeout.
     */
    public SendTask(RequestCallback<T> callback) {
        this.callback = callback;
        this.connection = MessageService.getBtConnection();
        this.context = AsuApplication.getInstance();
    }

    /**
     * 解析Wear端发过来的数据
     */
    void handleResponse(Bundle data) {
        try {

            String packageName = data.getString("package");
            String message = data.getString("action");
            byte[] dataValue = data.getByteArray("data");
            // The payload must hold at least the four-byte JSON length prefix.
            if (dataValue == null || dataValue.length < 4) {
                throw new IllegalArgumentException("invalid data length");
            }
            byte[] pureJsonDataLength = new byte[4];
            System.arraycopy(dataValue, 0, pureJsonDataLength, 0, 4);
            int jsonDataLength = ByteUtils.bytesToInt(pureJsonDataLength);
            // For example, a 20-byte payload accepts a length from 0 to 16; 17 throws and is
            // reported below as 1006.
            if (jsonDataLength < 0 || jsonDataLength > dataValue.length - 4) {
                throw new IllegalArgumentException("invalid json data length: " + jsonDataLength);
            }
            byte[] pureJsonData = new byte[jsonDataLength];
            System.arraycopy(dataValue, 4, pureJsonData, 0, jsonDataLength);

            String json = new String(pureJsonData, Charset.forName("UTF-8"));
            CommData commData = JsonUtil.parseObject(json, CommData.class);
            String code = commData.getCode();

            // Replies carrying another code are ignored, and the task keeps waiting for a match or
            // the timeout.
            if (code.equals(expectedCode)) {
                LogUtil.logInfo("WatchHandler", "接收腕投返回的数据:" + json);
                // 1000 counts as success; any other message value is passed to onFailure as the
                // error code.
                if (commData.getMessage() == 1000) {
                    if (commData.getData() != null) {
                        try {
                            //JSon数据转换
                            String tojson = JsonUtil.toJsonValue(commData.getData());
                            // The data is re-serialized, so the callback receives a JSON String as
                            // its result.
                            publishProgress(4, tojson);
                        } catch (Exception e) {
                            LogUtil.logError("WatchHandler", "data not null,but json parse fail:" + e.getMessage());
                            //解析失败
                            publishProgress(3, null, 1006, "receive wear data has error message");
                        }
                    } else {
                        //没有返回数据
                        publishProgress(4, "");
                    }
                } else {
                    //手表返回了错误码
                    publishProgress(3, null, commData.getMessage(), "receive wear data has error message");
                }
            }
        } catch (Exception e) {
            // Any parse failure, including a null commData or code, is reported as failure code
            // 1006 with the exception's message.
            LogUtil.logError("WatchHandler", "json parse fail:" + e.getMessage());
            //解析失败
            publishProgress(3, null, 1006, e.getMessage());
        }
    }

    private String expectedCode;

    /**
     * Set in doInBackground and read by ResponseReceiver to match reply broadcasts.
     */
    String action;

    private int responseMode;

    /**
     * Frame layout: a four-byte JSON length, the JSON bytes, then the file bytes. For example,
     * data "{}" with extraLength 100 gives a 106-byte buffer: bytes 0–3 hold the length, 4–5 the
     * JSON and 6 onward the file.
     */
    private void writeRequest(RequestParams params) throws IOException {
        WcsMessage wcsMessage = new WcsMessage();
        wcsMessage.setPackageName(params.getPackageName());
        wcsMessage.setMessage(params.getAction());

        // getBytes uses the platform default charset, which is UTF-8 on Android, matching the
        // UTF-8 decode of replies.
        byte[] json = params.getData().getBytes();
        int length = json.length;
        byte[] lenArray = ByteUtils.intToBytes(length);

        byte[] pureData = new byte[lenArray.length + length + params.getExtraLength()];

        // Copies four bytes, the same width handleResponse reads back.
        System.arraycopy(lenArray, 0, pureData, 0, 4);

        System.arraycopy(json, 0, pureData, 4, length);

        // The whole file is read into memory and must fit within extraLength.
        if (params.hasFile()) {
            File file = new File(params.getFilePath());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                stream.write(buffer, 0, len);
            }
            fis.close();
            stream.close();
            byte[] data = stream.toByteArray();
            System.arraycopy(data, 0, pureData, length + lenArray.length, data.length);
        }

        wcsMessage.setPayload(pureData);
        // An IOException from this send or from the file read reaches doInBackground's catch and
        // is reported as code 1004.
        connection.sendRequest(wcsMessage);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            //publishProgress 开始发送数据
            publishProgress(1);
            if (connection == null) {
                LogUtil.logError("WatchHandler", "bt is not connected,please connect it first");
                if(callback != null) {
                    // Without a callback nothing is reported; the timeout is still removed only by
                    // codes 3 or 4.
                    publishProgress(3, null, 1003, "bt is not connected,please connect it first", null);
                }
            } else {
                // The first parameter must be a RequestParams; the code and action are stored for
                // matching the reply.
                RequestParams para = (RequestParams) params[0];
                expectedCode = para.getCode();
                action = para.getAction();
                responseMode = para.getResponseType();
                // The receiver is registered before the write, so a fast reply cannot arrive
                // unheard.
                if (responseMode == 1) {
                    LogUtil.logInfo("WatchHandler", "need response");
                    //需要监听返回数据
                    intentFilter = new IntentFilter(action);
                    context.registerReceiver(responseReceiver, intentFilter);
                    receiverRegistered = true;
                }

                writeRequest(para);

                // With no reply expected, success with an empty string is published right after
                // the write.
                if(responseMode == 0) {
                    LogUtil.logInfo("WatchHandler", "not need response");
                    //publishProgress 数据发送成功,且不需要返回回执
                    publishProgress(4, "");
                }
            }
        } catch (IOException e) {
            publishProgress(3, e, 1004, e.getMessage());
        }
        // The null result flows through postResult to onPostExecute, which SendTask does not
        // override.
        return null;
    }

    @Override
    protected void onPreExecute() {
        // The timeout is armed before the task is queued, so time spent waiting in the executor
        // counts toward timeoutMillis.
        super.onPreExecute();
        //到达超时时间后触发超时处理
        timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    /**
     * 处理任务进度
     */
    @Override
    protected void onProgressUpdate(Object... values) {
        // The code is parsed through its string form, so any Integer works.
        switch (Integer.valueOf(String.valueOf(values[0]))) {
            case 1:
                //开始发送数据
                if(callback != null) {
                    callback.onStart();
                }
                break;
            case 2:
                //正在传输文件
                if(callback != null) {
                    // Values 1 and 2 are read as the two long arguments of onLoading.
                    callback.onLoading(Long.valueOf(String.valueOf(values[1])), Long.valueOf(String.valueOf(values[2])));
                }
                break;
            case 3:
                if (responseMode == 1 && receiverRegistered) {
                    context.unregisterReceiver(responseReceiver);
                    receiverRegistered = false;
                }

                //数据发送出现异常
                if(callback != null) {
                    // Reads positions 1–3 as Throwable, Integer and String; a fifth value, as
                    // passed by the timeout, is ignored.
                    callback.onFailure((Throwable) values[1], (Integer) values[2], (String) values[3]);
                }
                // Removing the pending timeout stops it from reporting a second outcome.
                timeoutHandler.removeCallbacks(timeoutRunnable);
                break;
            case 4:
                //数据发送成功
                if (responseMode == 1 && receiverRegistered) {
                    context.unregisterReceiver(responseReceiver);
                    receiverRegistered = false;
                }

                if(callback != null) {
                    // Unchecked cast: the value is a String, so T must accept one.
                    callback.onSuccess((T) values[1]);
                }
                timeoutHandler.removeCallbacks(timeoutRunnable);
                break;
            default:
                //无操作
                break;
        }
        super.onProgressUpdate(values);
    }
}
