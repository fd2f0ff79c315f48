/*
 * Shows toast messages from any thread by posting to the main looper. A single Toast instance is
 * reused across calls, so a new message replaces the visible text instead of queuing another
 * toast.
 */
package com.solsatec.plugin.cast.FileSendInThis.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 显示toast的工具类
 */
public class ToastUtils {
    /**
     * Shared across all calls; after the first message it keeps the context, duration and gravity
     * of that first call.
     */
    static Toast toast = null;
    /**
     * Bound to the main looper, so the posted toast code runs on the UI thread even when called
     * from a worker thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 显示消息
     */
    public static void showMessage(final Context context, final String message, final int length) {
        // The helper thread only posts to the main handler; the toast itself is always created and
        // shown on the UI thread.
        new Thread(new Runnable() {
			public void run() {
				handler.post(new Runnable() {
            		public void run() {
            	            // Reusing the toast means later calls ignore their context and length
            	            // arguments and only change the text.
            	            if (toast != null) {
            	                toast.setText(message);
            	            } else {
            	                toast = Toast.makeText(context, message, length);
            	                toast.setGravity(Gravity.BOTTOM, 0, 100);
            	            }
            	            toast.show();                		
            		}
                });
         
			}
        }).start();  
    }
 
    /**
     * 文字提示
     */
    public static void showTextToast(final Context context, final String message) {
        showMessage(context, message, Toast.LENGTH_SHORT);
    }
}
