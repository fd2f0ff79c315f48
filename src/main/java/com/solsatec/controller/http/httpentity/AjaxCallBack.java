package com.solsatec.controller.http.httpentity;

/**
 * Result hooks of one HTTP request, all called on the main thread: onStart first, progress while
 * a request body is sent (rate = percent sent), then onSuccess(body as String) (with the total
 * size when the answer is paged) or
 * onFailure(errNo, msg) (codes: see HttpManager).
 */
public abstract class AjaxCallBack<T> {
    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    /** A paged answer: totalSize from the response header "totalSize". */
    public void onSuccess(T t, int totalSize) {
        onSuccess(t);
    }

    public void onFailure(int errNo, String strMsg) {
    }

    public AjaxCallBack<T> progress(boolean progress, int rate) {
        return this;
    }
}
