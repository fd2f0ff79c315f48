/*
 * Shows each string of the list as the text of its row's tv_interest view.
 */
package com.solsatec.plugin.User.adapter;

import android.content.Context;

import com.solsatec.R;
import com.solsatec.controller.adapter.AsuBaseAdapter;
import com.solsatec.controller.adapter.BaseViewHolder;

import java.util.List;

public class InterestNameAdapter extends AsuBaseAdapter {

    public InterestNameAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void bindInterest(BaseViewHolder viewHolder, String interest, int position) {

        viewHolder.setTextViewText(R.id.tv_interest,interest);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object item, int position) {

        // The cast requires the list to hold only strings; any other item type throws
        // ClassCastException here.
        bindInterest(viewHolder,(String) item, position);
    }
}
