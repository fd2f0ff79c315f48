// Stand-in for the iFlytek MSC speech SDK class of this name (not served; no served package recognises speech): the SDK's set-up with the app id (nothing to set up here).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
