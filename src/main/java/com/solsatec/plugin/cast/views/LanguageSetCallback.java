/*
 * Handles the result of a language-setting request: success checks the returned language's button
 * and reports success, failure reports an error, and both close the progress dialog if it is
 * showing.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class LanguageSetCallback extends RequestCallback {

  final LanguageActivity activity;

  LanguageSetCallback(LanguageActivity activity) {
    this.activity = activity;
  }

  public void applyLanguage(Integer language) {
    // Uses the same 0, 1, 2 mapping as LanguageCallback; a code outside that range is stored
    // without checking a button but still reports success.
    activity.currentLanguage = language;
    switch (language) {
      case 0:
        activity.simpleChineseButton.setChecked(true);
        break;
      case 1:
        activity.englishButton.setChecked(true);
        break;
      case 2:
        activity.traditionalChineseButton.setChecked(true);
        break;
    }

    CommonUtil.showToast(
        activity.context.getString(R.string.wear_setting_fragment_setting_language_success));
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
  }

  /**
   * On failure currentLanguage and the buttons keep their values.
   */
  @Override public void onFailure(Throwable e, int code, String errorContent) {
    CommonUtil.showToast(
        activity.context.getString(R.string.wear_setting_fragment_setting_language_error));
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
  }

  @Override public void onSuccess(Object obj) {
    applyLanguage((Integer) obj);
  }
}
