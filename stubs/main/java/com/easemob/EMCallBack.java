// Stand-in for the Easemob chat SDK (not served), class of this name: the result of one operation (exactly one of onSuccess / onError).
package com.easemob;

public interface EMCallBack {
    void onSuccess();
    void onError(int code, String message);
    void onProgress(int progress, String status);
}
