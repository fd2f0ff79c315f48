/*
 * Holds one left-side timeline row's text views, stored as the row's tag so
 * TimestampAdapter.getView can refill a recycled row without lookups.
 */
package com.solsatec.plugin.User.adapter;

import android.widget.TextView;

class LeftTimestampHolder {
    private final TimestampAdapter owner;

    TextView lineTop;
    TextView timeSpan;
    TextView lineBottom;
    TextView icon;
    TextView endIcon;
    TextView time;
    TextView title;
    TextView advance;

    LeftTimestampHolder(TimestampAdapter timestampAdapter) {
        this.owner = timestampAdapter;
    }
}
