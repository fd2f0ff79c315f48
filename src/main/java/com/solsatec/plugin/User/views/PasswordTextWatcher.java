package com.solsatec.plugin.User.views;

/** Login password field: toggles its clear icon. */
class PasswordTextWatcher extends ClearIconWatcher {

    PasswordTextWatcher(LoginActivity activity) {
        super(activity.clearPasswordIcon);
    }
}
