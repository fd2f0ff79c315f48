// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): error codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No speech in the input ("您好像没有说话哦"). */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
