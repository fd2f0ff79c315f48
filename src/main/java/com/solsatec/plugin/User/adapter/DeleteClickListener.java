/*
 * Deletes the long-pressed private clock when the delete entry of its menu is clicked. The
 * presenter deletes the clock and its reminder, then the row leaves the adapter's clock list, the
 * list redraws and the dialog closes.
 */
package com.solsatec.plugin.User.adapter;

import android.app.AlertDialog;
import android.view.View;

// 私人闹钟删除动作
class DeleteClickListener implements View.OnClickListener
{
    private final PrivateClockLongClickListener listener;
    private final AlertDialog dialog;

    DeleteClickListener(PrivateClockLongClickListener listener, AlertDialog dialog)
    {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        listener.adapter.presenter.delete(listener.clock);
        listener.adapter.presenter.deleteRemind(listener.clock.get_id().intValue());
        listener.adapter.clocks.remove(listener.clock);
        listener.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
