/*
 * Forwards request outcomes unchanged to the RequestCallback base class after casting a success
 * payload to String, which means the request has to supply a String value.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.util.RequestCallback;

class TPFragmentSuccessHandler extends RequestCallback {
    final TPFragment fragment;

    TPFragmentSuccessHandler(TPFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSuccess(String data) {
        super.onSuccess(data);
    }

    @Override
    public void onFailure(Throwable t, int errNo, String msg) {
        super.onFailure(t, errNo, msg);
    }

    @Override
    public void onSuccess(Object data) {
        handleSuccess((String) data);
    }
}
