/*
 * Binds each map entry to a row whose CheckBox shows the key, and whose check icon and checked
 * state reflect the entry's boolean value. It also attaches an InterestCheckListener that records
 * selections in the shared selectedKeys list, read back through getSelectedKeys.
 */
package com.solsatec.plugin.User.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.solsatec.R;
import com.solsatec.controller.adapter.AsuBaseAdapter;
import com.solsatec.controller.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InterestSelectAdapter extends AsuBaseAdapter {

    /**
     * Starts empty and changes only through the listeners or setSelectedKeys.
     */
    ArrayList<String> selectedKeys=new ArrayList<String>();

    public InterestSelectAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);

    }

    public ArrayList<String> getSelectedKeys() {
        return selectedKeys;
    }

    public void bindEntry(BaseViewHolder viewHolder, final Map.Entry<String, Boolean> entry, int position) {

        final ImageView iv_checked = (ImageView) viewHolder.getView(R.id.iv_checked);
        iv_checked.setVisibility(entry.getValue() ? View.VISIBLE : View.INVISIBLE);

        CheckBox cb_interest = (CheckBox) viewHolder.getView(R.id.cb_interest);
        cb_interest.setText(entry.getKey());
        // A recycled row still holds the previous entry's listener; detaching it keeps setChecked
        // from adding or removing that entry's key.
        cb_interest.setOnCheckedChangeListener(null);
        cb_interest.setChecked(entry.getValue());

        cb_interest.setOnCheckedChangeListener(new InterestCheckListener(this, entry, iv_checked));
    }

    public void setSelectedKeys(ArrayList<String> selectedKeys) {
        this.selectedKeys = selectedKeys;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object item, int position) {

        bindEntry(viewHolder, (Map.Entry<String, Boolean>) item, position);
    }
}
