/*
 * Click listener that records the SubscriptionAdapter it belongs to in a final owner field at
 * construction.
 */
package com.solsatec.plugin.reminder.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
        final SubscriptionAdapter owner;
        ItemClickListener(SubscriptionAdapter subscriptionAdapter) {
            this.owner = subscriptionAdapter;
        }
        public void onClick(View view) {
        }
    }
