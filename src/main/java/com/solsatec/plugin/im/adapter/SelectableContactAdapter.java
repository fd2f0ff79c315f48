/*
 * Shows contacts with a checkbox each and keeps their checked state in checkedStates, one entry
 * per position, which callers read through getCheckedStates. Phones in existingPhones are always
 * shown checked. Each bind attaches a CheckChangeListener that writes the user's changes back and,
 * in single-choice mode, clears the other positions.
 */
package com.solsatec.plugin.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;

import java.util.List;

public class SelectableContactAdapter extends ArrayAdapter<Suser> {

    List<String> existingPhones;
    boolean[] checkedStates;
    boolean singleChoice = false;

    public SelectableContactAdapter(Context context, int resource, List<Suser> objects,
            List<String> existingPhones, boolean singleChoice)
    {
        super(context, resource, objects);
        // Sized once from the initial list, so positions must stay below that size.
        checkedStates = new boolean[objects.size()];
        inflater = LayoutInflater.from(context);
        this.existingPhones = existingPhones;

        this.singleChoice = singleChoice;
    }

    LayoutInflater inflater;

    public boolean[] getCheckedStates()
    {
        // Returns the live array, so callers see later toggles and their writes show on the next
        // redraw.
        return checkedStates;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableContactViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_contact_with_checkbox, parent, false);
            holder = new SelectableContactViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectableContactViewHolder) convertView.getTag();
        }
        final Suser user = getItem(position);
        String phone = user.getPhone();
        String userNick = ContactCache.getInstance(getContext()).getDisplayNameByPhone(phone);
        holder.nameText.setText(userNick);
        BitmapManager.getInstance(getContext()).showBitmap(holder.avatar, user.getUserHeader(), R.drawable.user_header);

        if (holder.checkBox != null) 
        {
            // The listener is swapped before setChecked, so the change it fires updates this
            // position rather than the row this recycled view showed before.
            holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this,phone,holder.checkBox,position));
            
            if (existingPhones.contains(phone)) {
                holder.checkBox.setChecked(true);
               checkedStates[position] = true;
            } else {
                holder.checkBox.setChecked(checkedStates[position]);
            }
        }

        return convertView;
    }

}
