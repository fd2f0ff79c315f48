/*
 * Lists the seat classes of one train ticket with price and remaining count, reusing rows through
 * a SeatPriceViewHolder kept in each row's tag.
 */
package com.solsatec.plugin.speech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.utils.TrainTicket;

import java.util.List;

public class SeatPriceAdapter extends ArrayAdapter<TrainTicket.SeatInfosEntity> {
    public SeatPriceAdapter(Context context, int resource, List<TrainTicket.SeatInfosEntity> ticketList) {
        super(context, resource, ticketList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Views are looked up only when a row is first inflated; recycled rows take the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_ticket_price, parent, false);


            SeatPriceViewHolder viewHolder = new SeatPriceViewHolder();
            viewHolder.seatView = (TextView) convertView.findViewById(R.id.tv_seat);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(viewHolder);
        }


        SeatPriceViewHolder viewHolder = (SeatPriceViewHolder) convertView.getTag();
        TrainTicket.SeatInfosEntity seatInfo = getItem(position);
        viewHolder.seatView.setText(seatInfo.getSeatType());
        // The price gets a currency sign and the count a 张 suffix, e.g. price 553.5 and count 12
        // show as "￥553.5" and "12张".
        viewHolder.priceView.setText("￥" + seatInfo.getPrice());
        viewHolder.countView.setText(seatInfo.getCount() + "张");

        return convertView;
    }
}
