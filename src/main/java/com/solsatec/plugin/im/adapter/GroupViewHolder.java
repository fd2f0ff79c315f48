/*
 * Keeps the group-name text view of an inflated group row, so GroupListAdapter can rebind recycled
 * rows without looking it up again.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;
import android.widget.TextView;

import com.solsatec.R;

public class GroupViewHolder {
    public final TextView groupName;
    public final View itemView;
    final GroupListAdapter adapter;

    public GroupViewHolder(GroupListAdapter adapter, View item) {
        this.adapter = adapter;
        groupName = (TextView) item.findViewById(R.id.tv_group_name);
        itemView = item;
    }

}
