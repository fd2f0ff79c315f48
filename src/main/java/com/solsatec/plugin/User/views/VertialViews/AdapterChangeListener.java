/*
 * Callback contract that receives the old and the new PagerAdapter when the adapter changes.
 */
package com.solsatec.plugin.User.views.VertialViews;

interface AdapterChangeListener {
    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
