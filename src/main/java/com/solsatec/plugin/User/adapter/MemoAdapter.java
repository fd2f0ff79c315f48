/*
 * Fills each memo row with a fixed memo icon, the memo's content and its update date reformatted
 * through DateUtil.
 */
package com.solsatec.plugin.User.adapter;

import android.content.Context;

import com.solsatec.R;
import com.solsatec.controller.adapter.AsuBaseAdapter;
import com.solsatec.controller.adapter.BaseViewHolder;
import com.solsatec.model.User_Memo;
import com.solsatec.util.DateUtil;

import java.util.List;

public class MemoAdapter extends AsuBaseAdapter {

    public MemoAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void bindMemo(BaseViewHolder viewHolder, User_Memo memo, int position) {

        // The update date is rewritten by DateUtil.reformatDate into the pattern yyyy/MM/dd HH:mm
        // before it is shown.
        viewHolder
                .setImageViewSource(R.id.iv_memo, R.drawable.app_memo)
                .setTextViewText(R.id.tv_memo_content, memo.getContent())
                .setTextViewText(R.id.tv_memo_update_time, DateUtil.reformatDate(memo.getUpdateDate(), "yyyy/MM/dd HH:mm"));


    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object item, int position) {

        // The cast requires every list item to be a User_Memo.
        bindMemo(viewHolder, (User_Memo) item, position);
    }
}
