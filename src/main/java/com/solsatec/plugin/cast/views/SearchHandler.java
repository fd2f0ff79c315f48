package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;

/**
 * Class providing function <code>handleMessage</code> to handle the message
 * to dismiss the dialogs in {@link SearchActivity}.
 */
class SearchHandler extends Handler {

    final SearchActivity searchActivity;

    /**
     * Construct a {@link SearchHandler} with target
     * {@link SearchActivity}.
     *
     * @param activity The target {@link SearchActivity}
     */
    SearchHandler(SearchActivity activity) {
        searchActivity = activity;
    }

    /**
     * Every message dismisses the dialogs, whatever its what code; no payload is read.
     */
    @Override
    public void handleMessage(Message msg) {
        searchActivity.dismissDialogs();
    }

}
