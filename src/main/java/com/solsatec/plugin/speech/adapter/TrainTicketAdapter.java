/*
 * Shows train search results, one TrainTicket per row, reusing rows through a TrainViewHolder kept
 * in each row's tag. Each row shows times, stations, duration and train code. It also shows the
 * price, type and count of one seat class: the first whose type contains seatFilter, or the first
 * listed when no filter is set or none matches.
 */
package com.solsatec.plugin.speech.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.cast.watch.utils.TrainTicket;

import java.util.List;

public class TrainTicketAdapter extends ArrayAdapter<TrainTicket> {
    /**
     * Null or empty means no filter; matching is a substring test on the seat type name.
     */
    private String seatFilter;//指定座位类型


    public TrainTicketAdapter(Context context, int resource, List<TrainTicket> ticketList, String seatFilter) {
        super(context, resource, ticketList);
        this.seatFilter = seatFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_train_ticket, parent, false);


            TrainViewHolder viewHolder = new TrainViewHolder();
            viewHolder.startTimeView = (TextView) convertView.findViewById(R.id.tv_startTime);
            viewHolder.endTimeView = (TextView) convertView.findViewById(R.id.tv_endTime);
            viewHolder.startLocView = (TextView) convertView.findViewById(R.id.tv_startLoc);
            viewHolder.endLocView = (TextView) convertView.findViewById(R.id.tv_endLoc);
            viewHolder.ticketCountView = (TextView) convertView.findViewById(R.id.tv_ticketCount);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.ticketTypeView = (TextView) convertView.findViewById(R.id.tv_ticketType);
            viewHolder.durationView = (TextView) convertView.findViewById(R.id.tv_timeLenght);
            viewHolder.ticketCodeView = (TextView) convertView.findViewById(R.id.tv_ticketCode);
            convertView.setTag(viewHolder);
        }

        TrainViewHolder viewHolder = (TrainViewHolder) convertView.getTag();
        TrainTicket ticket = getItem(position);
        viewHolder.startTimeView.setText(ticket.getStartTime());
        viewHolder.endTimeView.setText(ticket.getEndTime());
        // 默认显示第一项的座位信息, 指定了座位类型时显示第一个匹配项
        if (ticket.getSeatInfos() != null && ticket.getSeatInfos().size() > 0) {
            // Default choice, kept when no filter is set or nothing matches.
            TrainTicket.SeatInfosEntity seatInfo = ticket.getSeatInfos().get(0);

            // break loop leaves the for and the block at the first match, so the earliest matching
            // class wins. E.g. filter "sleeper" over "hard seat" and "hard sleeper" picks "hard
            // sleeper".
            loop:
            {
                if (!TextUtils.isEmpty(seatFilter)) {
                    for (TrainTicket.SeatInfosEntity entity : ticket.getSeatInfos()) {
                        if (entity.getSeatType().contains(seatFilter)) {
                            seatInfo = entity;
                            break loop;
                        }
                    }
                }
            }
            viewHolder.priceView.setText("￥" + seatInfo.getPrice());
            viewHolder.ticketTypeView.setText(seatInfo.getSeatType());
            viewHolder.ticketCountView.setText(seatInfo.getCount() + "张");
        }

        // Stations, duration and train code are set for every ticket, with or without seat data.
        viewHolder.startLocView.setText(ticket.getStartStation());
        viewHolder.endLocView.setText(ticket.getEndStation());

        viewHolder.durationView.setText(ticket.getDuration());
        viewHolder.ticketCodeView.setText(ticket.getTrainCode());
        return convertView;
    }
}
