/*
 * Title-bar handler for the interests screen. The right button returns the adapter's selected keys
 * to the caller under the "INTERESTS" extra with RESULT_OK. The left button finishes without
 * setting any result.
 */
package com.solsatec.plugin.User.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

import java.util.ArrayList;

class InterestsTitleListener implements TitleBarListener {

    final InterestsActivity activity;

    InterestsTitleListener(InterestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        ArrayList<String> interests = activity.interestAdapter.getSelectedKeys();
        Intent intent = new Intent();
        intent.putStringArrayListExtra("INTERESTS", interests);
        // setResult must be called before finish, or the caller does not receive the selection.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }
}
