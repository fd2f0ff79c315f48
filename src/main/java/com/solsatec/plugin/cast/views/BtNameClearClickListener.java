package com.solsatec.plugin.cast.views;

import android.view.View;

/**
 * Class providing function <code>onClick</code> to handle click event of
 * the clear button in {@link BTNameActivity}.
 */
class BtNameClearClickListener implements View.OnClickListener {

    final BTNameActivity nameActivity;

    /**
     * Construct a {@link BtNameClearClickListener} with target
     * {@link BTNameActivity}.
     *
     * @param activity The target {@link BTNameActivity}
     */
    BtNameClearClickListener(BTNameActivity activity) {
        nameActivity = activity;
    }

    /**
     * Only empties the name field. Nothing is saved or sent from here.
     */
    @Override
    public void onClick(View view) {
        nameActivity.nameInput.setText(null);
    }

}
