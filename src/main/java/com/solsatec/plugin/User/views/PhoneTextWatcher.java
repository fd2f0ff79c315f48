package com.solsatec.plugin.User.views;

/** Phone field of the find-password and register screens: toggles its clear icon. */
class PhoneTextWatcher extends ClearIconWatcher {

    PhoneTextWatcher(FindPwdActivity activity) {
        super(activity.usernameClear);
    }

    PhoneTextWatcher(RegisterActivity activity) {
        super(activity.clearPhoneIcon);
    }
}
