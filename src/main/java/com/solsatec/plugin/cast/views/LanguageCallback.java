/*
 * Applies a language code loaded by a request to the language screen's radio buttons.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.util.RequestCallback;

class LanguageCallback extends RequestCallback {

  final LanguageActivity activity;

  LanguageCallback(LanguageActivity activity) {
    this.activity = activity;
  }

  public void applyLanguage(Integer language) {
    // The code is stored before the switch, so a value outside 0 to 2 is kept but checks no
    // button.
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
  }

  @Override public void onSuccess(Object obj) {
    applyLanguage((Integer) obj);
  }
}
