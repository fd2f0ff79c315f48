/*
 * Handles the reply to a watch language change on WearSettingFragment: success stores the
 * language, updates its label and toasts, failure only toasts, and both close the progress dialog.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class WearLanguageCallback extends RequestCallback {
    final WearSettingFragment activity;

    WearLanguageCallback(WearSettingFragment fragment) {
        activity = fragment;
    }

    public void setLanguage(Integer result) {
        activity.language = result;
        // 0 shows the Chinese label and any other value the English one; for example 1 gives
        // English.
        activity.tvLanguage
                .setText(activity.language == 0 ? activity
                        .getString(R.string.wear_setting_fragment_language_chinese)
                        : activity.getString(R.string.wear_setting_fragment_language_english));
        CommonUtil
                .showToast(activity.context
                        .getString(R.string.wear_setting_fragment_setting_language_success));
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The result must be an Integer; a null fails once it is unboxed.
        setLanguage((Integer) object);
    }

    @Override
    public void onFailure(Throwable throwable, int errorCode, String errorMessage) {
        CommonUtil
                .showToast(activity.context
                        .getString(R.string.wear_setting_fragment_setting_language_error));
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
