/*
 * Shows the watch's current language once it is read. The value is stored, and 1 displays as
 * English while any other value, such as 0, displays as Chinese. Failures are left to the base
 * RequestCallback.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.RequestCallback;

class WearLanguageSettingHandler extends RequestCallback {
    final WearSettingFragment fragment;

    WearLanguageSettingHandler(WearSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void showLanguage(Integer language) {
        fragment.language = language;
        fragment.tvLanguage.setText(language == 1
                ? fragment.context.getString(R.string.wear_setting_fragment_language_english)
                : fragment.context.getString(R.string.wear_setting_fragment_language_chinese));
    }

    @Override
    public void onSuccess(Object data) {
        showLanguage((Integer) data);
    }
}
