// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): told when an engine is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
