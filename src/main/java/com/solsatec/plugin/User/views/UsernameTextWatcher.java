package com.solsatec.plugin.User.views;

/** Login username field: toggles its clear icon. */
class UsernameTextWatcher extends ClearIconWatcher {

    UsernameTextWatcher(LoginActivity activity) {
        super(activity.clearUsernameIcon);
    }
}
