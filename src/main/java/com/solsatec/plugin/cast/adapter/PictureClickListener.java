/*
 * Click handler for a picture row. It forwards to the adapter's itemClickListener with the row
 * layout and the holder's current position, and does nothing while no listener is set.
 */
package com.solsatec.plugin.cast.adapter;

import android.view.View;

/**
 * 维护itemView中按钮的点击和绑定
 * 使用adapter中的itemClickListener
 */
class PictureClickListener implements View.OnClickListener {
    final PictureAdapter adapter;
    final PictureViewHolder holder;
    PictureClickListener(PictureAdapter adapter,PictureViewHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }
    @Override
    public void onClick(View view){
        if (adapter.itemClickListener != null) {
            int pos = holder.getPosition();
            adapter.itemClickListener.onItemClick(holder.itemLayout, pos);
        }
    }
}
