/*
 * Dispatches task messages on its thread: code 1 hands the single result to the task's finish, and
 * code 2 hands every progress value to onProgressUpdate.
 */
package com.solsatec.plugin.cast.watch.manager;

import android.os.Handler;
import android.os.Message;

/**
 * 内部消息处理器
 */
class InternalHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        TaskResult<?> result = (TaskResult<?>) msg.obj;
        switch (msg.what) {
            case 1:
                // There is only one result
                result.task.finish(result.data[0]);
                break;
            case 2:
                result.task.onProgressUpdate(result.data);
                break;
        }
    }
}
