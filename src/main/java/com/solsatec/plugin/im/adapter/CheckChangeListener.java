/*
 * Keeps a SelectableContactAdapter's checkedStates in step with one row's checkbox, bound to that
 * row's phone and position when the row is drawn. A phone in existingPhones cannot be unchecked:
 * its box is forced back on. In single-choice mode, checking a row clears every other position and
 * refreshes the list so the other boxes redraw unchecked.
 */
package com.solsatec.plugin.im.adapter;

import android.widget.CompoundButton;

import com.rey.material.widget.CheckBox;

class CheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final SelectableContactAdapter adapter;
    final String phone;
    final int position;
   final CheckBox checkBox;
    CheckChangeListener(SelectableContactAdapter adapter, String phone,  CheckBox checkBox, int position)
    {  
        this.adapter=adapter;
        this.phone = phone;
        this.checkBox= checkBox;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (adapter.existingPhones.contains(phone))
        {
            checkBox.setChecked(true);
            isChecked = true;
        }

        adapter.checkedStates[position] = isChecked;

        if (adapter.singleChoice)
        {
            if (isChecked)
            {
                for (int i = 0; i < adapter.checkedStates.length; i++)
                {
                    if (i == position)
                        continue;
                    else
                        adapter.checkedStates[i] = false;
                }

                adapter.notifyDataSetChanged();
            }
        }
    }
}
