/*
 * Switches the register screen's password input between visible and masked text as the bound
 * switch toggles, keeping the cursor at the end of the text in both cases.
 */
package com.solsatec.plugin.User.views;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

/**
* Password visibility switch listener
*/
class RegisterPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    RegisterPasswordVisibilityListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Show password
        if (isChecked) {
            activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable editable = activity.passwordInput.getText();
            // Puts the cursor after the last character, for example at 8 for an 8-character
            // password, so typing continues at the end.
            Selection.setSelection(editable, editable.length());
        }

        // Hide password
        else {
            // Masking combines the text class with the password variation, whereas the visible
            // branch sets only its variation.
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable editable = activity.passwordInput.getText();
            Selection.setSelection(editable, editable.length());
        }
    }
}
