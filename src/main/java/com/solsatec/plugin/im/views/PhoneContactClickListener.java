/*
 * Click handler that makes PhoneContactActivity reload its contacts by calling loadContacts with
 * true.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

class PhoneContactClickListener implements View.OnClickListener {

    PhoneContactActivity activity;

    PhoneContactClickListener(PhoneContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadContacts(true);
    }

}
