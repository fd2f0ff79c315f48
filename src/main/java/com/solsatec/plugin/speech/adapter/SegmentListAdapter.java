/*
 * Backs a list of FlightSegment items with two row layouts and declares two matching view types.
 * ListView therefore hands a recycled row only to a position of the same kind, so the holder
 * fields a position needs are present. Count and item lookups catch errors and return 0 or null;
 * getView reads the list directly.
 */
package com.solsatec.plugin.speech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.speech.model.FlightSegment;

import java.util.List;

/**
 * 第一项显示时长和全程距离, 其余各项显示站点信息
 */
public class SegmentListAdapter extends BaseAdapter {

    private Context context;
    private List<FlightSegment> segments;

    public SegmentListAdapter(List<FlightSegment> data, Context context) {
        this.segments = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list, or any error, counts as empty.
        int r = 0;
        try {
            r = segments.size();
        } catch (Exception e) {
        }
        return r;
    }

    @Override
    public Object getItem(int position) {
        // A null list or an out-of-range position gives null instead of throwing.
        Object r = null;
        try {
            r = segments.get(position);
        } catch (Exception e) {
        }
        return r;
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0; the adapter gives no stable ids.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the layout chosen in getView, or a recycled row would carry a holder missing
        // the fields that position sets.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Built here when a row is inflated; otherwise read back from the recycled row's tag.
        SegmentViewHolder viewHolder = null;
        if (view == null) {
            if (position == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.item_ticket_title, parent, false);
                viewHolder = new SegmentViewHolder();
                viewHolder.durationView = (TextView) view.findViewById(R.id.tv_timeLenght);
                viewHolder.lengthView = (TextView) view.findViewById(R.id.tv_length);
                view.setTag(viewHolder);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_ticket_info, parent, false);
                viewHolder = new SegmentViewHolder();
                viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.startTimeView = (TextView) view.findViewById(R.id.tv_startTime);
                viewHolder.endTimeView = (TextView) view.findViewById(R.id.tv_endTime);
                viewHolder.stopTimeView = (TextView) view.findViewById(R.id.tv_stopTime);

                view.setTag(viewHolder);
            }
        }
        if (viewHolder == null) {
            viewHolder = (SegmentViewHolder) view.getTag();
        }

        FlightSegment segment = segments.get(position);
        // The summary row wraps the values in fixed labels, e.g. a distance of 1200 shows as
        // "全程1200公里".
        if (position == 0) {
            viewHolder.durationView.setText("时长:" + segment.getDuration());
            viewHolder.lengthView.setText("全程" + segment.getDistance() + "公里");
        } else if (segment != null) {
            // An error while setting text is swallowed, so fields after the failing one keep the
            // recycled row's text.
            try {
                viewHolder.nameView.setText(segment.getName());

                // A day of "-" shows the time alone. Otherwise the day and time are joined by a
                // space, e.g. "2" and "08:30" give "2 08:30". A null day also shows the time alone.
                viewHolder.startTimeView.setText(segment.getDay() == null || segment.getDay().equals("-")?segment.getStartTime():segment.getDay() + " " + segment.getStartTime());
                // Same day rule as the start time above.
                viewHolder.endTimeView.setText(segment.getDay() == null || segment.getDay().equals("-")?segment.getEndTime():segment.getDay() + " " + segment.getEndTime());

                viewHolder.stopTimeView.setText(segment.getStopTime());
            } catch (Exception e) {

            }
        }

        return view;
    }
}
