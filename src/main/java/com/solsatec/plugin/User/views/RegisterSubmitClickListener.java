/*
 * Reads and trims the phone, password and code inputs. Only when the activity's validation accepts
 * them does it show the progress dialog and pass them to the register manager. The
 * RegisterResultCallback built with this listener reaches the activity through it to close the
 * dialog and report the result.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.solsatec.R;

/**
* Register submit click listener
*/
class RegisterSubmitClickListener implements View.OnClickListener {

    /** Bind activity */
    final RegisterActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String userName = activity.phoneInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();
        String verifyCode = activity.codeInput.getText().toString().trim();

        // Validate input
        if (activity.validateInput(userName, password, verifyCode)) {
            activity.progressDialog.setMessage(activity.getString(R
                    .string.user_register_activity_ing));
            activity.progressDialog.show();

            // Submit register data
            activity.registerManager.register(userName, password, verifyCode, new
                    RegisterResultCallback(this));
        }
    }
}
