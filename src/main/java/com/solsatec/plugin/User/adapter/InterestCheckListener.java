/*
 * Tracks one interest row's check state in the adapter's shared selectedKeys list and shows or
 * hides that row's check icon to match, allowing at most three selected keys.
 */
package com.solsatec.plugin.User.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.Map;

class InterestCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final InterestSelectAdapter adapter;
    private final Map.Entry<String, Boolean> entry;
    private final ImageView checkedIcon;

    InterestCheckListener(InterestSelectAdapter adapter, Map.Entry<String, Boolean> targetEntry, ImageView icon) {
        this.adapter = adapter;
        this.entry = targetEntry;
        this.checkedIcon = icon;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With two keys selected, checking a third adds it and the size becomes 3. Checking a
        // fourth then fails the size check, so neither the list nor the icon changes.
        if (isChecked) {
            // 最多选择 3 项
            if (this.adapter.selectedKeys.size() < 3) {
                this.adapter.selectedKeys.add(this.entry.getKey());
                this.checkedIcon.setVisibility(View.VISIBLE);
            }
        } else {
            this.adapter.selectedKeys.remove(this.entry.getKey());
            this.checkedIcon.setVisibility(View.INVISIBLE);
        }
    }
}
