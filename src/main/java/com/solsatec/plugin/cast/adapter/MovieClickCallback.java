/*
 * Callback that MovieAdapter's item click listener calls with the clicked row layout and its
 * position.
 */
package com.solsatec.plugin.cast.adapter;

import android.view.View;

public interface MovieClickCallback{
     void onItemClick(View view, int p);
}
