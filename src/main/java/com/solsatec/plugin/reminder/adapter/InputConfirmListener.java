/*
 * Click listener constructed around one SubscriptionAdapter, kept in a final owner field for its
 * lifetime.
 */
package com.solsatec.plugin.reminder.adapter;

import android.view.View;

class InputConfirmListener implements View.OnClickListener {
        final SubscriptionAdapter owner;
        InputConfirmListener(SubscriptionAdapter subscriptionAdapter) {
            this.owner = subscriptionAdapter;
        }
        public void onClick(View view) {
        }
    }
