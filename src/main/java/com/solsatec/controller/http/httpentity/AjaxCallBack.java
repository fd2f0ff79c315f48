package com.solsatec.controller.http.httpentity;

/**
 * Result hooks of one HTTP request, all called on the main thread: onStart first, progress while
 * a request body is sent (rate = percent sent), then onSuccess(body as String) or
 * onFailure(errNo, msg) (codes: see HttpManager). A paged answer (header totalSize) also gives
 * onSuccess(body, totalSize).
 */
public abstract class AjaxCallBack<T> {
    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onSuccess(T t, int totalSize) {
    }

    public void onFailure(int errNo, String strMsg) {
    }

    public AjaxCallBack<T> progress(boolean progress, int rate) {
        return this;
    }
}
