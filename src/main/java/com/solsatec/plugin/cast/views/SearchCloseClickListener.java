package com.solsatec.plugin.cast.views;

import android.view.View;

/**
 * Class providing function <code>onClick</code> to handle click event
 * of the cancel button in {@link SearchActivity}.
 */
class SearchCloseClickListener implements View.OnClickListener {

    final SearchActivity searchActivity;

    /**
     * Construct a {@link SearchCloseClickListener} with target
     * {@link SearchActivity}.
     *
     * @param activity The target {@link SearchActivity}
     */
    SearchCloseClickListener(SearchActivity activity) {
        searchActivity = activity;
    }

    /**
     * Dialogs are dismissed before finishing so none stays attached to the closing window.
     */
    @Override
    public void onClick(View v) {
        searchActivity.dismissDialogs();
        searchActivity.finish();
    }
}
