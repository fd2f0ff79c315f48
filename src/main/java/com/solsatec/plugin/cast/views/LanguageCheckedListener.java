/*
 * Keeps the three language buttons mutually exclusive and sends the chosen code to setLanguage.
 */
package com.solsatec.plugin.cast.views;

import android.widget.CompoundButton;

import com.solsatec.R;

class LanguageCheckedListener implements CompoundButton.OnCheckedChangeListener {

  final LanguageActivity activity;

  LanguageCheckedListener(LanguageActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Calls with isChecked false, such as those the setChecked(false) lines below can cause, do
    // nothing; the codes 0, 1 and 2 are the ones LanguageCallback and LanguageSetCallback map back
    // to buttons.
    if (isChecked) {
      switch (buttonView.getId()) {
        case R.id.rb_simpleChinese:
          activity.traditionalChineseButton.setChecked(false);
          activity.englishButton.setChecked(false);
          activity.setLanguage(0);
          break;
        case R.id.rb_english:
          activity.traditionalChineseButton.setChecked(false);
          activity.simpleChineseButton.setChecked(false);
          activity.setLanguage(1);
          break;
        case R.id.rb_traditionalChinese:
          activity.englishButton.setChecked(false);
          activity.simpleChineseButton.setChecked(false);
          activity.setLanguage(2);
          break;
      }
    }
  }
}
