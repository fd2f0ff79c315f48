/*
 * Handles the hourly step count request: it stores the step data through PluginManager2, syncs
 * from the phone, and schedules the next run. Both success and failure post service.syncRunnable
 * again 3600000 ms (one hour) later, so the hourly cycle keeps going after an error.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.plugin.PluginManager2;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class HourStepCountCallback extends RequestCallback {
    MessageService service;

    HourStepCountCallback(MessageService service) {
        this.service = service;
    }

    public void handleSuccess(String stepData) {
        LogUtil.logInfo("MessageService", "getSportHourStepCount success:" + stepData);
        // The data is saved before syncFromPhone runs, and then the next run is scheduled.
        PluginManager2.getInstance(this.service).saveSportDayHours(stepData);
        this.service.syncFromPhone();
        this.service.syncHandler.postDelayed(this.service.syncRunnable, 3600000L);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String message) {
        LogUtil.logError("MessageService", "getSportHourStepCount error:errNo=" + errorNo + " errMsg=" + message);
        // Failure skips the save and the sync, but still reschedules, so one failed request does
        // not stop later runs.
        this.service.syncHandler.postDelayed(this.service.syncRunnable, 3600000L);
    }

    @Override
    public void onSuccess(Object result) {
        this.handleSuccess((String) result);
    }
}
