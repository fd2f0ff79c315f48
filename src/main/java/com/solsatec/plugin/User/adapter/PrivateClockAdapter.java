/*
 * Binds each private clock to a row showing its title, advance-reminder text, on/off switch and
 * time line. It wires the row to three listeners: the switch toggles the alarm, a click opens the
 * clock for editing, and a long click offers deletion. The listeners reach the shared context,
 * clock list and presenter through this adapter's package-private fields.
 */
package com.solsatec.plugin.User.adapter;

import android.content.Context;

import com.rey.material.widget.LinearLayout;
import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.controller.adapter.AsuBaseAdapter;
import com.solsatec.controller.adapter.BaseViewHolder;
import com.solsatec.model.User_PrivateClock;
import com.solsatec.plugin.User.controller.PrivateClockListController;
import com.solsatec.util.DateUtil;

import java.util.List;

/**
 * 私人闹钟 Adapter
 */
public class PrivateClockAdapter extends AsuBaseAdapter
{
    Context context;
    /**
     * Holds the same list object passed to the superclass; DeleteClickListener removes deleted
     * clocks from it directly.
     */
    List<User_PrivateClock> clocks;
    PrivateClockListController presenter;

    public PrivateClockAdapter(Context ctx, List<User_PrivateClock> datas, int layoutId, PrivateClockListController ctl)
    {
        super(ctx, datas, layoutId);

        this.context = ctx;
        this.clocks = datas;
        this.presenter = ctl;
    }

    public void bindClock(BaseViewHolder viewHolder, User_PrivateClock clock, int pos)
    {
        // The row's time reads the remind date, a space, the reformatted remind time, then the
        // repeat text from the presenter, which repeat prefixes with its own space.
        String time = clock.getRemindDate() + " " + DateUtil.reformatTime(clock.getRemindTime());
        String repeat = " " + this.presenter.convertRepeat(clock.getRepeatType(), false);
        time += repeat;
        // The switch is on only when isFinish equals "0". Null or any other value shows it off.
        // A recycled row still carries the previous clock's listener: drop it before the state is set.
        ((Switch) viewHolder.getView(R.id.swt_clockState)).setOnCheckedChangeListener(null);
        viewHolder
            .setTextViewText(R.id.tv_clockTitle, clock.getTitle())
            .setTextViewText(R.id.tv_clockBeforeTime, this.presenter.convertBefore(clock.getIsAdvance(), false))
            .setSwitchState(R.id.swt_clockState, "0".equals(clock.getIsFinish()))
            .setTextViewText(R.id.tv_clockTime, time);

        // The new listener is attached only after the switch state is set, so binding a row never
        // calls toggleAlarm.
        Switch sw = (Switch)viewHolder.getView(R.id.swt_clockState);
        sw.setOnCheckedChangeListener(new PrivateClockSwitchListener(this, clock));

        LinearLayout lv = (LinearLayout)viewHolder.getView(R.id.llv_private_clock);
        lv.setOnClickListener(new PrivateClockClickListener(this, clock));
        lv.setOnLongClickListener(new PrivateClockLongClickListener(this, clock));
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object item, int position)
    {
        bindClock(viewHolder, (User_PrivateClock)item, position);
    }
}
