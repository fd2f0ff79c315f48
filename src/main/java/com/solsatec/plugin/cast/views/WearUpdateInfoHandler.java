/*
 * Handles a software update check. A result stores the update info and shows the update icon,
 * while a failure clears the stored info and hides the icon.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.plugin.cast.watch.model.SoftWareUpdateInfo;
import com.solsatec.util.RequestCallback;

class WearUpdateInfoHandler extends RequestCallback {
    final WearSettingFragment fragment;

    WearUpdateInfoHandler(WearSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void showUpdateInfo(SoftWareUpdateInfo updateInfo) {
        fragment.appUpdateIcon.setVisibility(View.VISIBLE);
        fragment.updateInfo = updateInfo;
    }

    @Override
    public void onFailure(Throwable t, int errNo, String msg) {
        // show no update
        fragment.updateInfo = null;
        fragment.appUpdateIcon.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object data) {
        showUpdateInfo((SoftWareUpdateInfo) data);
    }
}
