/*
 * On a long press in the memo list, shows a cancelable dialog built from the delete menu layout.
 * Its delete entry is wired to a MemoDeleteClickListener for the pressed position.
 */
package com.solsatec.plugin.User.views;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solsatec.R;

class MemoItemLongClickListener implements AdapterView.OnItemLongClickListener{

    final MemoListActivity activity;

    MemoItemLongClickListener(MemoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final AlertDialog dlg = new AlertDialog.Builder(activity).create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        dlg.show();
        // The content is set on the dialog's window after show(), replacing the dialog's default
        // layout.
        Window window = dlg.getWindow();
        window.setContentView(R.layout.delete_menu);
        TextView tv_delete = (TextView) window.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new MemoDeleteClickListener(this,position,dlg));
        // Returning true consumes the long press, so the list does not also fire a normal item
        // click.
        return true;
    }
}
