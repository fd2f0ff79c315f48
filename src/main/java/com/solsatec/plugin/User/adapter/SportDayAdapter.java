/*
 * Fills each daily sport row with the day of the month, whether the day's target was reached,
 * distance rounded to two decimals, step count and calories.
 */
package com.solsatec.plugin.User.adapter;

import android.content.Context;

import com.solsatec.R;
import com.solsatec.controller.adapter.AsuBaseAdapter;
import com.solsatec.controller.adapter.BaseViewHolder;
import com.solsatec.model.User_SportDay;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.DateUtil;

import java.util.List;
import java.util.TimeZone;

/**
 * 健康日报
 */

public class SportDayAdapter extends AsuBaseAdapter {

    private Context context;

    public SportDayAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    public void bindSportDay(BaseViewHolder viewHolder, User_SportDay sportDay, int position) {

        // The day value is converted with the Asia/Shanghai zone, then its day of the month is
        // taken for the device's default time zone ID. String concatenation turns the resulting
        // number into text.
        viewHolder.setTextViewText(R.id.tv_healthy_day_value, ""+ DateUtil.getDayOfMonth(DateUtil.convertTimeZone(sportDay.getDayLong(), "Asia/Shanghai"), TimeZone.getDefault().getID()));

        // Only a reaches value of 1 shows the reached text; 0 or any other value shows the
        // not-reached text.
        viewHolder.setTextViewText(R.id.tv_is_target,
                sportDay.getReaches()==1?context.getString(R.string.user_healthy_day_adapter_is_target)
                        :context.getString(R.string.user_healthy_day_adapter_is_not_target)
        );

        viewHolder.setTextViewText(R.id.tv_healthy_day_km_value, ""+CommonUtil.roundToTwoDecimals(sportDay.getKm()));

        viewHolder.setTextViewText(R.id.tv_healthy_day_step_value, ""+sportDay.getStepNum());

        viewHolder.setTextViewText(R.id.tv_healthy_day_ka_value, ""+sportDay.getCalorie());
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object item, int position) {
        bindSportDay(viewHolder, (User_SportDay) item, position);
    }
}
