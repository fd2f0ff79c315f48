/*
 * Lays out private clocks as a vertical timeline whose rows alternate between a left and a right
 * layout, each showing remind time, title, advance-reminder text and a relative time. getView
 * parses each clock's remind date and time and computes the relative time against now. When that
 * text equals the end string it marks the row as ended by raising lastEndPosition, which then
 * decides whether each row's connecting lines are gray or red. setRelativeTime refreshes a
 * relative-time view using the position getView stored in its tag.
 */
package com.solsatec.plugin.User.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.model.User_PrivateClock;
import com.solsatec.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间轴列表 Adapter
 * 显示提前提醒
 */
public class TimestampAdapter extends BaseAdapter {
    private final Context context;
    private final List<User_PrivateClock> clocks;
    /**
     * typeNames and valueNames are parallel arrays from the beforeType and beforeValues resources.
     * Entry i of one matches entry i of the other, and entry 0 is the fallback.
     */
    private String[] typeNames;
    private String[] valueNames;
    private final Resources resources;
    /**
     * Created in getView each time a new row is inflated.
     */
    private LayoutInflater inflater;
    /**
     * This is one past the furthest bound row whose relative time read as ended, or -1 before any
     * such row. Each ended row raises it to at least one past its position, and it is kept across
     * getView calls.
     */
    private int lastEndPosition = -1;

    public TimestampAdapter(Context context, int layoutId, List<User_PrivateClock> items) {
        super();
        this.context = context;
        clocks = items;
        this.resources = context.getResources();
        this.typeNames = context.getResources().getStringArray(R.array.beforeType);
        this.valueNames = context.getResources().getStringArray(R.array.beforeValues);
    }
    public User_PrivateClock getClock(int i) {
        return clocks.get(i);
    }

    /**
     * Maps a name to its value when name2Value is true, or a value to its name otherwise. A match
     * at index 0 is returned as is, while a match at a later index gets the before string
     * prepended. Null, empty or unmatched input returns entry 0 of the target array. For example,
     * input equal to valueNames[2] with name2Value false returns the before string plus
     * typeNames[2].
     */
    public String translateOption(String input, boolean name2Value) {
        String prefix = "";
        if (TextUtils.isEmpty(input)) {
            return name2Value ? valueNames[0] : typeNames[0];
        }

        // The loop bound comes from typeNames, so valueNames needs at least as many entries or
        // indexing it throws.
        int length = typeNames.length;

        for (int i = 0; i < length; ++i) {
            prefix = i==0?"":resources.getString(R.string.before);
            if (name2Value) {
                if (input.equals(typeNames[i])) {
                    return prefix+valueNames[i];
                }
            } else {
                if (input.equals(valueNames[i])) {
                    return prefix+typeNames[i];
                }
            }
        }
        return name2Value ? valueNames[0] : typeNames[0];
    }
    /**
     * Refreshes a relative-time view from its tag, which must be the Integer position getView
     * stored on it. The clock is parsed here as yyyy-MM-dd HH:mm:ss, so a remind time without
     * seconds fails to parse.
     */
    public void setRelativeTime(TextView v) {
        Date curDate = Calendar.getInstance().getTime();
        int position = (Integer) v.getTag();
        User_PrivateClock item = getClock(position);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date sinceDate = null;
        try {
            sinceDate = sdf.parse(item.getRemindDate() + " " + item.getRemindTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        v.setText(DateUtil.getRelativeTime(curDate, sinceDate));
    }

    @Override
    public int getCount() {
        return clocks.size();
    }

    @Override
    public Object getItem(int i) {
        return getClock(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so they change when clocks are added or removed.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle left rows only into left rows and right rows only
        // into right rows, which keeps the holder casts in getView valid.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions use the left layout and odd ones the right; position 3 gives 3 % 2 = 1, a
        // right row.
        return position % 2;
    }

    /**
     * Builds or reuses a row of the position's type, then fills it; the left and right branches
     * differ only in holder and layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LeftTimestampHolder leftHolder=null;
        RightTimestampHolder rightHolder=null;
        int type = getItemViewType(position);
        int count = getCount();

        // A null convertView means a fresh row: inflate the layout for this type and keep a new
        // holder in its tag.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_timestamp_left, viewGroup, false);
                    leftHolder = new LeftTimestampHolder(this);

                    leftHolder.lineTop = (TextView) convertView.findViewById(R.id.tv_lineTop_left);
                    leftHolder.timeSpan= (TextView) convertView.findViewById(R.id.tv_timeSpan_left);
                    leftHolder.lineBottom = (TextView) convertView.findViewById(R.id.tv_lineBottom_left);
                    leftHolder.time = (TextView) convertView.findViewById(R.id.tv_time_left);
                    leftHolder.title = (TextView) convertView.findViewById(R.id.tv_title_left);
                    leftHolder.icon = (TextView) convertView.findViewById(R.id.tv_ic_item_timestamp_left);
                    leftHolder.endIcon = (TextView) convertView.findViewById(R.id.tv_end_ic_item_timestamp_left);
                    leftHolder.advance = (TextView) convertView.findViewById(R.id.tv_advance_left);

                    convertView.setTag(leftHolder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_timestamp_right, viewGroup, false);
                    rightHolder = new RightTimestampHolder(this);

                    rightHolder.lineTop = (TextView) convertView.findViewById(R.id.tv_lineTop_right);
                    rightHolder.timeSpan= (TextView) convertView.findViewById(R.id.tv_timeSpan_right);
                    rightHolder.lineBottom = (TextView) convertView.findViewById(R.id.tv_lineBottom_right);
                    rightHolder.time = (TextView) convertView.findViewById(R.id.tv_time_right);
                    rightHolder.title = (TextView) convertView.findViewById(R.id.tv_title_right);
                    rightHolder.icon = (TextView) convertView.findViewById(R.id.tv_ic_item_timestamp_right);
                    rightHolder.endIcon = (TextView) convertView.findViewById(R.id.tv_end_ic_item_timestamp_right);
                    rightHolder.advance = (TextView) convertView.findViewById(R.id.tv_advance_right);

                    convertView.setTag(rightHolder);
                    break;
                default:
                    break;
            }

        } else {
            // A reused row came from the same view type, so its tag holds the matching holder
            // class.
            switch (type) {
                case 0:
                    leftHolder = (LeftTimestampHolder) convertView.getTag();
                    break;
                case 1:
                    rightHolder = (RightTimestampHolder) convertView.getTag();
                    break;
            }
        }

        // 设置数据
        User_PrivateClock item = getClock(position);
        // If parsing fails, contentDate stays empty and sinceDate stays null.
        String contentDate = "";
        Date sinceDate=null;
        // This pattern has no seconds. DateFormat.parse reads from the start and ignores leftover
        // text, so a time of 08:30:00 parses as 08:30 and contentDate shows it without seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            sinceDate = sdf.parse(item.getRemindDate() + " " + item.getRemindTime());
            contentDate = sdf.format(sinceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (type) {
            case 0:
                // With one row or none there is no top line and only a blank gap below. Otherwise
                // the first row drops its top line, the last row hides its bottom line, and middle
                // rows show both. With count 3, row 0 has its top line GONE and row 2 its bottom
                // line INVISIBLE.
                if(count<=1){
                    leftHolder.lineTop.setVisibility(View.GONE);
                    leftHolder.lineBottom.setVisibility(View.INVISIBLE);
                }else {
                    if (position == 0) {
                        leftHolder.lineTop.setVisibility(View.GONE);
                        leftHolder.lineBottom.setVisibility(View.VISIBLE);
                    } else if (position == count - 1) {
                        leftHolder.lineTop.setVisibility(View.VISIBLE);
                        leftHolder.lineBottom.setVisibility(View.INVISIBLE);
                    } else {
                        leftHolder.lineTop.setVisibility(View.VISIBLE);
                        leftHolder.lineBottom.setVisibility(View.VISIBLE);
                    }
                }


                String timeSpan = DateUtil.getRelativeTime(Calendar.getInstance().getTime(), sinceDate);
                leftHolder.timeSpan.setText(timeSpan);
                // Stores the position for setRelativeTime, which reads it back to find the clock.
                leftHolder.timeSpan.setTag(position);
                leftHolder.time.setText(contentDate);
                leftHolder.title.setText(item.getTitle());
                // The stored advance value is translated to its display name.
                leftHolder.advance.setText(translateOption(item.getIsAdvance(), false));

                // A row counts as ended only when its relative-time text equals the end string
                // exactly. It then raises lastEndPosition to at least position + 1 and shows the
                // end icon in place of the notice icon.
                if (resources.getString(R.string.end).equals(timeSpan)) {
                    lastEndPosition=Math.max(lastEndPosition, position+1);
                    leftHolder.icon.setVisibility(View.GONE);
                    leftHolder.endIcon.setVisibility(View.VISIBLE);
                } else {
                    leftHolder.icon.setVisibility(View.VISIBLE);
                    leftHolder.endIcon.setVisibility(View.GONE);
                    leftHolder.icon.setBackgroundResource(R.drawable.notice_ic);
                }

                // change color to gray.if the item time has passed.
                if( position<lastEndPosition){
                    // With rows 0 and 1 ended, lastEndPosition is 2. Rows 0 and 1 get both lines
                    // gray, row 2 a gray top and red bottom, and later rows both red. The value
                    // only grows and depends on which rows were bound before, so once row 5 binds
                    // as ended, rows 0 to 5 get both lines gray when bound again.
                    leftHolder.lineTop.setBackgroundColor(resources.getColor(R.color.gray_timestamp_text));
                    leftHolder.lineBottom.setBackgroundColor(resources.getColor(R.color.gray_timestamp_text));
                }else if( position==lastEndPosition){
                    leftHolder.lineTop.setBackgroundColor(resources.getColor(R.color.gray_timestamp_text));
                    if( position<count){
                        leftHolder.lineBottom.setBackgroundColor(resources.getColor(R.color.colorRedTheme));
                    }
                }else{
                    leftHolder.lineTop.setBackgroundColor(resources.getColor(R.color.colorRedTheme));
                    leftHolder.lineBottom.setBackgroundColor(resources.getColor(R.color.colorRedTheme));
                }
                break;
            // Same steps as case 0, applied to the right-side holder.
            case 1:
                if(count<=1){
                    rightHolder.lineTop.setVisibility(View.GONE);
                    rightHolder.lineBottom.setVisibility(View.INVISIBLE);
                }else {
                    if (position == 0) {
                        rightHolder.lineTop.setVisibility(View.GONE);
                        rightHolder.lineBottom.setVisibility(View.VISIBLE);
                    } else if (position == count - 1) {
                        rightHolder.lineTop.setVisibility(View.VISIBLE);
                        rightHolder.lineBottom.setVisibility(View.INVISIBLE);
                    } else {
                        rightHolder.lineTop.setVisibility(View.VISIBLE);
                        rightHolder.lineBottom.setVisibility(View.VISIBLE);
                    }
                }

                String timeSpanRight = DateUtil.getRelativeTime(Calendar.getInstance().getTime(), sinceDate);
                rightHolder.timeSpan.setText(timeSpanRight);
                rightHolder.timeSpan.setTag(position);
                rightHolder.time.setText(contentDate);
                rightHolder.title.setText(item.getTitle());


                rightHolder.advance.setText(translateOption(item.getIsAdvance(), false));

                if (resources.getString(R.string.end).equals(timeSpanRight)) {
                    // Same end check and lastEndPosition update as the left branch.
                    lastEndPosition=Math.max(lastEndPosition, position+1);
                    rightHolder.icon.setVisibility(View.GONE);
                    rightHolder.endIcon.setVisibility(View.VISIBLE);
                } else {
                    rightHolder.icon.setVisibility(View.VISIBLE);
                    rightHolder.endIcon.setVisibility(View.GONE);
                    rightHolder.icon.setBackgroundResource(R.drawable.notice_ic);
                }

                // change color to gray.if the item time has passed.
                if( position<lastEndPosition){
                    rightHolder.lineTop.setBackgroundColor(resources.getColor(R.color.gray_timestamp_text));
                    rightHolder.lineBottom.setBackgroundColor(resources.getColor(R.color.gray_timestamp_text));
                }else if( position==lastEndPosition){
                    rightHolder.lineTop.setBackgroundColor(resources.getColor(R.color.gray_timestamp_text));
                    if( position<count){
                        rightHolder.lineBottom.setBackgroundColor(resources.getColor(R.color.colorRedTheme));
                    }
                }else{
                    rightHolder.lineTop.setBackgroundColor(resources.getColor(R.color.colorRedTheme));
                    rightHolder.lineBottom.setBackgroundColor(resources.getColor(R.color.colorRedTheme));
                }
               break;
            default:
                    break;
        }

        return convertView;
    }

}
