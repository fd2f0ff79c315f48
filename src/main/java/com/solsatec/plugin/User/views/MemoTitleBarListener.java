/*
 * Title bar actions for the memo list. The right button opens AddMemoActivity without a MEMO_ID
 * extra, unlike tapping an item. The left button closes the list.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;

import com.solsatec.views.wedgets.TitleBarListener;

class MemoTitleBarListener implements TitleBarListener{

    final MemoListActivity activity;

    MemoTitleBarListener(MemoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        activity.startActivity(new Intent(activity,AddMemoActivity.class));
    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }
}
