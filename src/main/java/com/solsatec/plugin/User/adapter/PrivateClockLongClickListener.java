/*
 * On a long press, shows a cancelable dialog with the delete_menu layout and hands its delete
 * entry a DeleteClickListener carrying this listener and the dialog.
 */
package com.solsatec.plugin.User.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.model.User_PrivateClock;

// 私人闹钟长按删除菜单
class PrivateClockLongClickListener implements View.OnLongClickListener
{
    /**
     * Package-private so DeleteClickListener can reach the adapter and the clock.
     */
    final PrivateClockAdapter adapter;
    final User_PrivateClock clock;

    PrivateClockLongClickListener(PrivateClockAdapter adapter, User_PrivateClock clock)
    {
        this.adapter = adapter;
        this.clock = clock;
    }


    @Override
    public boolean onLongClick(View view)
    {
        AlertDialog builder = new AlertDialog.Builder(adapter.context).create();
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);
        builder.show();
        builder.getWindow().setContentView(R.layout.delete_menu);
        TextView del = (TextView)builder.getWindow().findViewById(R.id.tv_delete);
        del.setOnClickListener(new DeleteClickListener(this, builder));
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
