/*
 * Callback for a click on one item, passing the clicked view and its position.
 */
package com.solsatec.plugin.cast.adapter;

import android.view.View;

public interface ItemClickListener {

    public void onItemClick(View view, int postion);
}
