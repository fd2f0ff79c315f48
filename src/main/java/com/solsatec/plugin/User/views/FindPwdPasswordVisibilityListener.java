/*
 * Shows or masks the text of the password field as the toggle is checked or unchecked, and keeps
 * the cursor at the end of the text after each switch.
 */
package com.solsatec.plugin.User.views;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

class FindPwdPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final FindPwdActivity activity;

    FindPwdPasswordVisibilityListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            // A checked toggle switches to the visible-password variation, so the characters are
            // shown in plain text.
            activity.pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable editable = activity.pwdEdit.getText();
            // Changing the input type can reset the cursor, so the selection is moved to the end
            // of the text, e.g. to 8 for an 8-character entry.
            Selection.setSelection(editable, editable.length());
        } else {
            // The text class is combined with the password variation so the field masks its input
            // again.
            activity.pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            Editable editable = activity.pwdEdit.getText();
            Selection.setSelection(editable, editable.length());
        }
    }
}
