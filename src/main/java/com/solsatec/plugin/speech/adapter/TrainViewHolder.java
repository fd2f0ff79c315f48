/*
 * Cached views of one train ticket row, looked up once by TrainTicketAdapter when the row is
 * inflated and read back from the row's tag on each bind.
 */
package com.solsatec.plugin.speech.adapter;

import android.widget.TextView;

class TrainViewHolder {
    TextView startTimeView;
    TextView endTimeView;

    TextView startLocView;
    TextView endLocView;

    TextView ticketCountView;
    TextView priceView;
    TextView ticketTypeView;

    TextView durationView;
    TextView ticketCodeView;
}
