/*
 * Holds the views of one item_other_notice row, found once from the root passed in. NoticeAdapter
 * stores the holder in the row tag and overwrites packageName on every bind.
 */
package com.solsatec.plugin.cast.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.widget.RelativeLayout;
import com.rey.material.widget.Switch;
import com.solsatec.R;

public class NoticeViewHolder {
    public final TextView nameText;
    public final ImageView icon;
    public final RelativeLayout rowLayout;
    public final Switch toggle;
    public String packageName;
    public final View itemView;
    final NoticeAdapter adapter;

    public NoticeViewHolder(NoticeAdapter noticeAdapter, View root) {
        adapter = noticeAdapter;
        icon = (ImageView) root.findViewById(R.id.img_noticeApp);
        nameText = (TextView) root.findViewById(R.id.tv_notice_name);
        // The layout must use the material widget library's Switch and RelativeLayout classes for
        // these casts to succeed.
        toggle = (Switch) root.findViewById(R.id.swt_appNotice);
        rowLayout = (RelativeLayout) root.findViewById(R.id.rlv_item_notice);
        itemView = root;
    }

}
