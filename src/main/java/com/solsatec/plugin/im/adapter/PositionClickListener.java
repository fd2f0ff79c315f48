/*
 * Passes a tap to the owning ChatListAdapter's onItemClick with the row position fixed when the
 * listener was created.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
  final ChatListAdapter owner;
  final int position;
  PositionClickListener(ChatListAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    owner.onItemClick(position);
  }
}
