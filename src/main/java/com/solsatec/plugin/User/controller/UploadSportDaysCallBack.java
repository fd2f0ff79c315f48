/*
 * Finishes HealthyDataController.uploadUnsyncedSportDays, and each override runs the base
 * AjaxCallBack handler first. Success reports 100 to the caller and hands the uploaded rows to
 * sportDayDao.updateSportDays, while failure passes the server's code and message on with a null
 * Throwable. Progress events are forwarded as onLoading with a fixed total of 100 and the given
 * rate.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.RequestCallback;

import java.util.List;

class UploadSportDaysCallBack extends AjaxCallBack<String> {
    final HealthyDataController controller;
    final RequestCallback callback;
    final List sportDays;

    UploadSportDaysCallBack(HealthyDataController controller,
                            RequestCallback requestCallback, List sportDays) {
        this.controller = controller;
        this.callback = requestCallback;
        this.sportDays = sportDays;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        handleSuccess(s);
    }

    public void handleSuccess(String s) {
        // The caller is told of success before updateSportDays runs, so it can observe the rows in
        // their earlier state.
        callback.onSuccess(100);
        controller.sportDayDao.updateSportDays(sportDays);
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        callback.onFailure(null, code, msg);
    }

    @Override
    public AjaxCallBack<String> progress(boolean progress, int rate) {
        callback.onLoading(100L, rate);
        return super.progress(progress, rate);
    }
}
