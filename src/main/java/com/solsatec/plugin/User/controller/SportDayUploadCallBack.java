/*
 * Handles the result of HealthyDataController.syncSportDay by logging only. The Integer result and
 * the failure's code and message are neither logged nor passed on.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SportDayUploadCallBack extends RequestCallback<Integer> {

    final HealthyDataController controller;

    SportDayUploadCallBack(HealthyDataController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Integer integer) {
        handleSuccess(integer);
    }

    public void handleSuccess(Integer integer) {
        LogUtil.logInfo("HealthyDataController", "upload sportDay success");
    }

    @Override
    public void onFailure(Throwable t, int code, String msg) {
        LogUtil.logError("HealthyDataController", "upload sportDay error");
    }
}
