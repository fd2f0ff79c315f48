/*
 * Toggles whether the login password is shown as plain text. A checked box sets one input type
 * value and an unchecked box sets another.
 */
package com.solsatec.plugin.User.views;

import android.text.Editable;
import android.text.Selection;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener{

    final LoginActivity activity;

    PasswordVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordInput.setInputType(0x90);
            Editable etable = activity.passwordInput.getText();
            // After the input type changes, the cursor is placed after the last character so
            // typing continues at the end of the text.
            Selection.setSelection(etable, etable.length());
        } else {
            activity.passwordInput.setInputType(0x81);
            Editable etable = activity.passwordInput.getText();
            Selection.setSelection(etable, etable.length());
        }
    }
}
