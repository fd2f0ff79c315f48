/*
 * Click handler for a movie row's select-all button; it only writes an info log line and changes
 * no selection.
 */
package com.solsatec.plugin.cast.adapter;

import android.util.Log;
import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final MovieAdapter adapter;

    SelectAllClickListener(MovieAdapter movieAdapter) {
        adapter = movieAdapter;
    }

    @Override
    public void onClick(View v) {
        Log.i("zz", "selectall");
    }
}
