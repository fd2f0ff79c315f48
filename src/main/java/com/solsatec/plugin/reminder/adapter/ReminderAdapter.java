/*
 * Fills list rows for ReminderTime items: the base adapter calls convert for each row, and convert
 * hands off to bindItem, which writes the item's formatted date and a repeat label into the row's
 * two text views.
 */
package com.solsatec.plugin.reminder.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.controller.adapter.AsuBaseAdapter;
import com.solsatec.controller.adapter.BaseViewHolder;
import com.solsatec.plugin.reminder.model.ReminderTime;
import com.solsatec.util.DateUtil;

import java.util.List;

public class ReminderAdapter extends AsuBaseAdapter<ReminderTime> {

    private Context context;

    public ReminderAdapter(Context context, List<ReminderTime> list, int resId) {
        super(context, list, resId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ReminderTime item, int position) {
        bindItem(helper,item,position);
    }

    public void bindItem(BaseViewHolder helper, ReminderTime item, int position) {
        ((TextView) helper.getView(R.id.tv_remind_time)).setText(DateUtil.formatDateTime(item.getDate()));
        ((TextView) helper.getView(R.id.tv_remind_repeat)).setText(context.getString(R.string.remind_before) + item.getRepeatCount() + context.getString(R.string.minute));
    }

}
