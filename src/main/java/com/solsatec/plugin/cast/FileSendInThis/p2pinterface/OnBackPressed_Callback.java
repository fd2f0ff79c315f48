/*
 * Single-method callback that lets a listener react to a back-press event.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2pinterface;

public interface OnBackPressed_Callback {
    public void onBackPressed();
}
