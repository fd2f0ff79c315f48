/*
 * Cached row views for SegmentListAdapter; the summary row fills only the last two fields and stop
 * rows only the first four.
 */
package com.solsatec.plugin.speech.adapter;

import android.widget.TextView;

class SegmentViewHolder {
    TextView nameView;
    TextView startTimeView;
    TextView endTimeView;
    TextView stopTimeView;
    TextView durationView;
    TextView lengthView;
}
