/*
 * Opens a tapped memo for editing. The memo at the clicked position is read from the activity's
 * list, and its id is passed to AddMemoActivity as the MEMO_ID extra.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solsatec.model.User_Memo;

class MemoItemClickListener implements AdapterView.OnItemClickListener{

    final MemoListActivity activity;

    MemoItemClickListener(MemoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User_Memo memo = (User_Memo) activity.memos.get(position);
        Intent intent = new Intent(activity, AddMemoActivity.class);
        intent.putExtra("MEMO_ID", memo.get_id());
        activity.startActivity(intent);
    }
}
