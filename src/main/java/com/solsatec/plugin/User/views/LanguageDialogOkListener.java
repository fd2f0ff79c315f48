/*
 * Applies the language chosen in the settings dialog. The label shows the selected value. Index 0
 * selects simplified Chinese and any other index selects English. setLanguage is called only when
 * the activity's current language code differs from the chosen one.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

import java.util.Locale;

class LanguageDialogOkListener implements View.OnClickListener{

    final MySettingActivity activity;

    final SimpleDialog dialog;

    LanguageDialogOkListener(MySettingActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.languageText.setText(dialog.getSelectedValue());
        if (dialog.getSelectedIndex() == 0) {
            if (!activity.language.equals("zh")) {
                activity.setLanguage(Locale.SIMPLIFIED_CHINESE);
            }
        } else if (!activity.language.equals("en")) {
            activity.setLanguage(Locale.ENGLISH);
        }
        // The dialog is dismissed on every path.
        dialog.dismiss();
    }
}
