/*
 * Title-bar listener for the cast time screen; a left click finishes the activity and a right
 * click is ignored.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class CastTimeBackListener implements TitleBarListener {
    final CastTimeActivity activity;

    CastTimeBackListener(CastTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }
}
