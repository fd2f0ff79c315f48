/*
 * Holds the ten text views of one flight row, looked up once when FlightTicketAdapter inflates the
 * row, so later binds skip findViewById.
 */
package com.solsatec.plugin.speech.adapter;

import android.view.View;
import android.widget.TextView;

import com.solsatec.R;

class FlightViewHolder {

    /**
     * Final and set once here; the adapter only writes their text when binding.
     */
    public final TextView startTimeView;
    public final TextView ticketCodeView;
    public final TextView endTimeView;
    public final TextView startNoView;
    public final TextView timeRateView;
    public final TextView endNoView;
    public final TextView airlineView;
    public final TextView airDateView;
    public final TextView seatLevelView;
    public final TextView priceView;
    public final View rootView;
    final FlightTicketAdapter adapter;

    /**
     * The view must be an inflated item_air_ticket row; an id missing from it leaves that field
     * null, which fails when the row is bound.
     */
    public FlightViewHolder(FlightTicketAdapter adapter, View view) {
        this.adapter = adapter;
        startTimeView = ((TextView) view.findViewById(R.id.tv_startTime));
        ticketCodeView = ((TextView) view.findViewById(R.id.tv_ticketCode));
        endTimeView = ((TextView) view.findViewById(R.id.tv_endTime));
        startNoView = ((TextView) view.findViewById(R.id.tv_startNo));
        timeRateView = ((TextView) view.findViewById(R.id.tv_timeRate));
        endNoView = ((TextView) view.findViewById(R.id.tv_endNo));
        airlineView = ((TextView) view.findViewById(R.id.tv_airline));
        airDateView = ((TextView) view.findViewById(R.id.tv_airDate));
        seatLevelView = ((TextView) view.findViewById(R.id.tv_seat_level));
        priceView = ((TextView) view.findViewById(R.id.tv_price));
        rootView = view;
    }
}
