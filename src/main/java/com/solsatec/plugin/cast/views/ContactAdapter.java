package com.solsatec.plugin.cast.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsatec.R;

import java.util.List;

/**
 * The 20 VIP slots: one row per name of the controller's name list.
 */
public class ContactAdapter extends BaseAdapter {
    final VIPContactActivity activity;
    private final Context context;
    private final List<String> names;

    public ContactAdapter(VIPContactActivity activity, Context context, List<String> names) {
        this.activity = activity;
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipContactViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_contact, parent, false);
            holder = new VipContactViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (VipContactViewHolder) convertView.getTag();
        }
        holder.nameText.setText(names.get(position));
        return convertView;
    }
}
