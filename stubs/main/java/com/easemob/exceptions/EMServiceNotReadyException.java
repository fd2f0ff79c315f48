// Stand-in for the Easemob chat SDK (not served), class of this name: the chat service is not ready (not signed in).
package com.easemob.exceptions;

public class EMServiceNotReadyException extends EaseMobException {
    public EMServiceNotReadyException(String message) {
        super(-1001, message);
    }
}
