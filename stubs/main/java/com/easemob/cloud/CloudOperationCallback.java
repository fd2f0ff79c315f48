// Stand-in for the Easemob chat SDK (not served), class of this name: the result of a file transfer.
package com.easemob.cloud;

public interface CloudOperationCallback {
    void onSuccess(String result);
    void onError(String message);
    void onProgress(int progress);
}
