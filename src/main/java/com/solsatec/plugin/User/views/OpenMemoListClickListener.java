/*
 * Opens the memo list from the app screen when clicked. The app screen is not finished, so it
 * stays open beneath the list.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

class OpenMemoListClickListener implements View.OnClickListener{

    final MyAppActivity activity;

    OpenMemoListClickListener(MyAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //go to memo list activity
        activity.startActivity(new Intent(activity, MemoListActivity.class));
    }
}
