/*
 * Receives the result of saving targets for the target fragment. The success and failure handlers
 * have empty bodies, so neither outcome changes the screen. A success result that is not a String
 * throws when it is cast.
 */
package com.solsatec.plugin.User.views;

import com.solsatec.util.RequestCallback;

class HealthyTargetSaveCallback extends RequestCallback {

    final HealthyTargetFragment fragment;

    HealthyTargetSaveCallback(HealthyTargetFragment fragment) {
        this.fragment = fragment;
    }

    public void onSaveSuccess(String data) {
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(Object rawData) {
        onSaveSuccess((String) rawData);
    }

}
