/*
 * Makes a tap anywhere on a row of the group-creation list toggle that row's checkbox, which is
 * looked up by its id inside the tapped row view.
 */
package com.solsatec.plugin.im.views;

import android.view.View;
import android.widget.AdapterView;

import com.rey.material.widget.CheckBox;
import com.solsatec.R;

class CreateGroupItemClickListener implements AdapterView.OnItemClickListener {

    private final CreateGroupActivity activity;

    CreateGroupItemClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.toggle();

    }
}
