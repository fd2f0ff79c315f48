/*
 * Abstract callback base whose hooks all do nothing until overridden; getRate always returns the
 * fixed 1000.
 */
package com.solsatec.util;

public abstract class RequestCallback<T> {
    private int rate = 1000;

    public void onFailure(Throwable error, int errorNo, String strMsg) {
    }

    public void onStart() {
    }

    public void onSuccess(T result) {
    }

    public void onSuccess(T result, int arg1) {
    }

    public void onLoading(long count, long current) {
    }

    public int getRate() {
        return this.rate;
    }
}
