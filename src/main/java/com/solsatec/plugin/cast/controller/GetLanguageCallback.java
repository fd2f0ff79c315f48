/*
 * Turns the device's language reply into a numeric index for the caller's callback; transport
 * failures are logged and forwarded unchanged.
 */
package com.solsatec.plugin.cast.controller;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class GetLanguageCallback extends RequestCallback {

    final RequestCallback callback;
    final WearSettingController controller;


    GetLanguageCallback(WearSettingController controller,RequestCallback callback){
        this.controller=controller;
        this.callback=callback;
    }

    /**
     * 将语言代码转换为语种索引：zh=0，en=1，zh-TW=2
     */
    public void handleSuccess(String data) {
        // Starts at 0, so a code matching none of the three, including one in a different letter
        // case, is reported as index 0.
        int language = 0;


        if (data.equals("zh"))
        {
            language = 0;
        } else if (data.equals("en")) {
            language = 1;
        } else if (data.equals("zh-TW")) {
            language = 2;
        }

        LogUtil.logInfo("WearSettingController", "language=" + data);

        // Only the index reaches the caller; the raw code appears only in the log line above.
        this.callback.onSuccess(language);
    }



    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("WearSettingController", "get wear language error：errorNo=" + errorNo + " strMsg=" + strMsg);

        this.callback.onFailure(error, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object result) {
        String message= (String) result;
        handleSuccess(message);
    }
}
