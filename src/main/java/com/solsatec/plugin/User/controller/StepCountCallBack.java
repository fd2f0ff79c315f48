/*
 * Completes HealthyDataController.requestWatchStepCount. The watch reply is saved through
 * PluginManager2, today's total is read back from the day table and sent to the caller, and then
 * syncSportDay starts a server sync. Saving has to come first, because reading before it would
 * report the previous total.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.model.User_SportDay;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class StepCountCallBack extends RequestCallback<String> {
    final HealthyDataController controller;
    /** Redraws the screen with today's steps once the reply is saved. */
    final RequestCallback<Integer> stepCallback;

    StepCountCallBack(HealthyDataController controller, RequestCallback<Integer> stepCallback) {
        this.controller = controller;
        this.stepCallback = stepCallback;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);

    }

    public void handleSuccess(String s) {
        LogUtil.logInfo("HealthyDataController", "getSportHourStepCount success:" + s);
        PluginManager2.getInstance(controller.context).saveSportDayHours(s);
        User_SportDay today = controller.getTodaySportDay();
        // A missing day row for today reports 0 steps.
        stepCallback.onSuccess(today != null ? today.getStepNum() : 0);
        controller.syncSportDay();
    }

    @Override
    public void onFailure(Throwable t, int code, String msg) {
        // Failure is only logged. The caller's callback is not told, unlike the no-connection case
        // in requestWatchStepCount, which calls onFailure.
        LogUtil.logError("HealthyDataController", "getSportHourStepCount error:errNo=" + code + " errMsg=" + msg);
    }

}
