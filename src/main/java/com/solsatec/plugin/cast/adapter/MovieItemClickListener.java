/*
 * Relays a movie row click to the adapter's callback when one has been set.
 */
package com.solsatec.plugin.cast.adapter;

import android.view.View;

class MovieItemClickListener implements View.OnClickListener {
    final MovieAdapter adapter;
    final MovieViewHolder holder;

    MovieItemClickListener(MovieAdapter movieAdapter, MovieViewHolder movieHolder) {
        adapter = movieAdapter;
        holder = movieHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickCallback != null) {
            // The position is read when the click happens, not captured at bind time, so it
            // follows the holder if items moved after binding.
            int p = holder.getPosition();
            adapter.clickCallback.onItemClick(holder.itemLayout,p);
        }
    }
}
