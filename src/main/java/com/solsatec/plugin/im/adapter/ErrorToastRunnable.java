/*
 * Shows a failure toast with the exception's message; it runs on the UI thread when accepting or
 * refusing a friend request throws.
 */
package com.solsatec.plugin.im.adapter;

import com.solsatec.util.CommonUtil;

class ErrorToastRunnable implements Runnable{
    final AgreeRunnable outer;
    final Exception error;
    ErrorToastRunnable(AgreeRunnable outer, Exception error){
        this.outer = outer;
        this.error = error;
    }
    
    @Override
    public void run() {
        CommonUtil.showToast("处理失败:" + error.getMessage());
    }
}
