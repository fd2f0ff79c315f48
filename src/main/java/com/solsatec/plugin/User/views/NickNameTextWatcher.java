package com.solsatec.plugin.User.views;

/** Nickname field of the first-login profile: toggles its clear icon. */
class NickNameTextWatcher extends ClearIconWatcher {

    NickNameTextWatcher(NickNameAndSexActivity activity) {
        super(activity.clearNicknameIcon);
    }
}
