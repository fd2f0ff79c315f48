/*
 * Persists a location's collected state whenever its checkbox changes: unchecking deletes the
 * location through the adapter's DAO and checking saves it. Each row gets its own listener holding
 * that row's location.
 */
package com.solsatec.plugin.cast.adapter;

import android.widget.CompoundButton;

import com.solsatec.model.Cast_CollectLocation;

class CollectCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CollectLocationAdapter adapter;
    final Cast_CollectLocation location;

    CollectCheckListener(CollectLocationAdapter collectLocationAdapter, Cast_CollectLocation locat) {
        adapter = collectLocationAdapter;
        location = locat;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (!b) {
            adapter.collectionDao.delete(location);
        } else {
            adapter.collectionDao.save(location);
        }
    }
}
