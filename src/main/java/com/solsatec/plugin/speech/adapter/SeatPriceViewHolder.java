/*
 * Cached seat, price and count views of one seat price row, filled by SeatPriceAdapter.
 */
package com.solsatec.plugin.speech.adapter;

import android.widget.TextView;

class SeatPriceViewHolder {


    TextView seatView;
    TextView priceView;
    TextView countView;
}
