/*
 * Holds one right-side timeline row's text views, stored as the row's tag so
 * TimestampAdapter.getView can refill a recycled row without lookups.
 */
package com.solsatec.plugin.User.adapter;

import android.widget.TextView;

class RightTimestampHolder {
    private final TimestampAdapter owner;

    TextView lineTop;
    TextView timeSpan;
    TextView lineBottom;
    TextView icon;
    TextView endIcon;
    TextView time;
    TextView title;
    TextView advance;

    RightTimestampHolder(TimestampAdapter adapter) {
        this.owner = adapter;
    }
}
