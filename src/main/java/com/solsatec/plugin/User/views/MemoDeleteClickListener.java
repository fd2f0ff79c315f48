/*
 * Deletes the long-pressed memo when the dialog's delete entry is tapped. It removes the memo
 * through the memo manager both as an object and by id, drops it from the list, refreshes the
 * adapter and closes the dialog.
 */
package com.solsatec.plugin.User.views;

import android.app.AlertDialog;
import android.view.View;

import com.solsatec.model.User_Memo;

class MemoDeleteClickListener implements View.OnClickListener{

    final MemoItemLongClickListener owner;

    final int position;

    final AlertDialog dialog;

    MemoDeleteClickListener(MemoItemLongClickListener owner, int position, AlertDialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        User_Memo memo = (User_Memo)owner.activity.memos.get(position);
        owner.activity.memoManager.delete(memo);
        // The memo object was read before this removal, so its id is still available for
        // deleteMemo. The position is the one captured when the dialog opened.
        owner.activity.memos.remove(position);
        owner.activity.memoManager.deleteMemo(memo.get_id().intValue());
        owner.activity.memoAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
