/*
 * Logs the result of sending walking navigation data. A success logs the returned String at info
 * level, a failure logs the error number and message at error level, and nothing else happens.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class WalkNaviSendHandler extends RequestCallback {
    final WalkNaviActivity activity;

    WalkNaviSendHandler(WalkNaviActivity activity) {
        this.activity = activity;
    }

    public void onSendSuccess(String msg) {
        LogUtil.logInfo("WalkNaviActivity", "sendWalkNavData success:" + msg);
    }

    @Override
    public void onFailure(Throwable t, int errNo, String msg) {
        LogUtil.logError("WalkNaviActivity", "sendWalkNavData error:errNo=" + errNo + " errMsg=" + msg);
    }

    @Override
    public void onSuccess(Object data) {
        onSendSuccess((String) data);
    }
}
