/*
 * Runs on the UI thread for each tick of a SendProgressTask, showing the message's send percentage
 * on its row. On success the progress views are hidden, on failure the fail icon and a toast
 * appear, and either way the task's timer is cancelled; any other status leaves the timer running
 * for the next tick.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage.Status;
import com.solsatec.R;

/**
 * Runnable that update the progress bar for message sending.
 */
class SendProgressUpdater implements Runnable {
  final SendProgressTask task;
  SendProgressUpdater(SendProgressTask task) { this.task = task; }

  @Override
  public void run() {
    task.holder.progressBar.setVisibility(View.VISIBLE);
    task.holder.progressText.setVisibility(View.VISIBLE);
    task.holder.progressText.setText(task.message.progress + "%");
    if (task.message.status == Status.SUCCESS) {
      task.holder.progressBar.setVisibility(View.GONE);
      task.holder.progressText.setVisibility(View.GONE);
      task.timer.cancel();

    } else if (task.message.status == Status.FAIL) {
      task.holder.progressBar.setVisibility(View.GONE);
      task.holder.progressText.setVisibility(View.GONE);
      task.holder.failImage.setVisibility(View.VISIBLE);
      // 0 is the value of Toast.LENGTH_SHORT.
      Toast.makeText(task.owner.activity, task.owner.activity.getString(R.string.send_fail) + task.owner.activity.getString(R.string.connect_failuer_toast), 0).show();
      task.timer.cancel();
    }
  }
}
