/*
 * List adapter that shows groups by display name; clicking a row opens that group's chat. Each row
 * is inflated once and keeps a cached view holder. The shown name comes from the group cache, not
 * straight from the Group object.
 */
package com.solsatec.plugin.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solsatec.R;
import com.solsatec.model.Group;
import com.solsatec.plugin.im.repository.GroupCache;

public class GroupListAdapter extends ArrayAdapter<Group> {

    private LayoutInflater inflater;

    /**
     * The array is copied into a list, so refreshGroups can clear and refill the adapter.
     */
    public GroupListAdapter(Context context, int textViewResourceId, Group[] objects) {
        // A list from Arrays.asList alone is fixed-size, so clear or add on it would throw;
        // wrapping it in an ArrayList makes the adapter's list mutable.
        super(context, textViewResourceId, new java.util.ArrayList<Group>(java.util.Arrays.asList(objects)));
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group, parent, false);
            convertView.setTag(new GroupViewHolder(this, convertView));
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();

        Group group = getItem(position);
        
        // 绑定数据
        convertView.setOnClickListener(new GroupClickListener(this, group));
        holder.groupName.setText(GroupCache.getInstance(getContext()).getGroupDisplayName(group));
        return convertView;
    }

}
