package com.solsatec.plugin.User.controller;

import com.solsatec.plugin.PluginManager2;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

/**
 * Handles the watch's step reply. The reply is saved as day hours first, and then a day sync is
 * started.
 */
class StepCountCallBack extends RequestCallback<String> {
    final HealthyDataController controller;

    StepCountCallBack(HealthyDataController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);

    }

    public void handleSuccess(String s) {
        LogUtil.logInfo("HealthyDataController", "getSportHourStepCount success:" + s);
        PluginManager2.getInstance(controller.context).saveSportDayHours(s);
        controller.syncSportDay();
    }

    @Override
    public void onFailure(Throwable t, int code, String msg) {
        // A failure is only logged. Nothing is saved or synced.
        LogUtil.logError("HealthyDataController", "getSportHourStepCount error:errNo=" + code + " errMsg=" + msg);
    }

}
