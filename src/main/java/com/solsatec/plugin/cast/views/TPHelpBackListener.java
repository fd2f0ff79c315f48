/*
 * Click handler that asks the help activity to go back through its own back method.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class TPHelpBackListener implements View.OnClickListener {
    final TPHelpActivity activity;

    TPHelpBackListener(TPHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.back();
    }
}
