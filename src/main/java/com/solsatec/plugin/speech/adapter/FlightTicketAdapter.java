/*
 * Renders flight search results as list rows, one DomesticFlightData each, reusing rows through
 * FlightViewHolder. Each bind splits the take-off and arrival times into date and time lines. It
 * also builds the on-time rate label, maps the fare class letter to a seat level name and prefixes
 * the price with a currency string.
 */
package com.solsatec.plugin.speech.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.model.DomesticFlightData;

import java.util.List;

public class FlightTicketAdapter extends ArrayAdapter<DomesticFlightData> {


    /**
     * Cached at construction for the seat level and currency strings.
     */
    private final Resources resources;

    public FlightTicketAdapter(Context context, int resource, List<DomesticFlightData> objects) {

        super(context, resource, objects);
        resources = context.getResources();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows get a holder stored as their tag and recycled rows reuse it, so every field
        // below is set on each bind to replace the previous item's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_air_ticket, parent, false);
            convertView.setTag(new FlightViewHolder(this, convertView));
        }

        FlightViewHolder vh = (FlightViewHolder) convertView.getTag();
        DomesticFlightData ticket = getItem(position);

        String takeOffTime = ticket.getTakeOffTime();
        String startDate = "";
        String startTime = "";
        String endDate = "";
        if (!TextUtils.isEmpty(takeOffTime)) {
            // Text before the first "T" becomes the date line and text after it the time line; the
            // value needs a "T", since split[1] is read without a length check.
            String[] split = takeOffTime.split("T");
            startDate = split[0];
            startTime = split[1];
        }
        // An empty arrival time leaves both end lines blank, so the view shows only the line
        // break.
        String arriveTime = ticket.getArriveTime();
        String endTime = "";
        if (!TextUtils.isEmpty(arriveTime)) {
            String[] split = arriveTime.split("T");
            endDate = split[0];
            endTime = split[1];
        }

        vh.startTimeView.setText(startDate + "\n" + startTime);
        vh.endTimeView.setText(endDate + "\n" + endTime);
        vh.airlineView.setText(ticket.getShortName());

        vh.ticketCodeView.setText(ticket.getFlight());

        vh.startNoView.setText(ticket.getDepartAirport());

        // Stays null when no rate is given, which clears a recycled row's text.
        String str = null;
        if (!TextUtils.isEmpty(ticket.getOnTimeRate())) {
            str = getContext().getString(R.string.airticket_timerate) + ticket.getOnTimeRate();
        }
        vh.timeRateView.setText(str);
        vh.endNoView.setText(ticket.getArriveAirport());
        vh.airDateView.setText(ticket.getAirlineCode());

        String seatLevel = "";
        String alpha = ticket.getSubClass();
        // Checked first because contains("") is true for every list below, so an empty class would
        // otherwise be labeled first class; subClass must be non-null.
        if (alpha.isEmpty()) {
            seatLevel = "";
        } else if ("F/P/A".contains(alpha)) {
            seatLevel = resources.getString(R.string.seat_top_level);
        } else if ("J/C/D/I/O".contains(alpha)) {
            seatLevel = resources.getString(R.string.seat_work_level);
        } else if ("Y/B/M/E/H/K/L/N/R/S/V/T/G/Z/Q/U/X".contains(alpha)) {
            seatLevel = resources.getString(R.string.seat_low_level);
        } else if ("W".contains(alpha)) {
            seatLevel = resources.getString(R.string.seat_lower_level);
        }

        vh.seatLevelView.setText(seatLevel);

        // Currency label, a space, then the price as returned.
        vh.priceView.setText(resources.getString(R.string.rmb)+" "+ticket.getPrice());
        return convertView;
    }


}
