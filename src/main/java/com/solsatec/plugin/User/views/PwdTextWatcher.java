package com.solsatec.plugin.User.views;

/** Password field of the find-password and register screens: toggles its clear icon. */
class PwdTextWatcher extends ClearIconWatcher {

    PwdTextWatcher(FindPwdActivity activity) {
        super(activity.pwdClear);
    }

    PwdTextWatcher(RegisterActivity activity) {
        super(activity.clearPasswordIcon);
    }
}
