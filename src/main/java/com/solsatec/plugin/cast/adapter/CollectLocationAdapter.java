/*
 * Shows collected locations with a checkbox per row; a box starts checked when the location
 * already has a database id. Toggling it goes through CollectCheckListener to the DAO held here.
 */
package com.solsatec.plugin.cast.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.solsatec.R;
import com.solsatec.controller.adapter.AsuBaseAdapter;
import com.solsatec.controller.adapter.BaseViewHolder;
import com.solsatec.model.Cast_CollectLocation;
import com.solsatec.plugin.cast.db.CollectLocationDao;

import java.util.List;

public class CollectLocationAdapter extends AsuBaseAdapter {
    /**
     * Package-visible so that CollectCheckListener can call save and delete on it directly.
     */
    CollectLocationDao collectionDao;

    public CollectLocationAdapter(Context context, List items, int layoutID) {
        super(context, items, layoutID);
        collectionDao = new CollectLocationDao(context);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o, int i) {
        bindLocation(baseViewHolder, (Cast_CollectLocation) o, i);
    }


    public void bindLocation(BaseViewHolder holder, Cast_CollectLocation locat, int i) {
        holder.setTextViewText(R.id.tv_location, locat.getLocation());

        CheckBox box = (CheckBox) holder.getView(R.id.cb_collection);

        // Cleared before setChecked so that a recycled row's old listener does not fire and save
        // or delete the previous row's location.
        box.setOnCheckedChangeListener(null);
        // A null id is taken to mean the location is not stored, so the box starts unchecked.
        if (locat.get_id() == null) {
            box.setChecked(false);
        } else {
            box.setChecked(true);

        }
        box.setOnCheckedChangeListener(new CollectCheckListener(this,locat));
    }

}
