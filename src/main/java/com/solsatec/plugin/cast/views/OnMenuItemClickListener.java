/*
 * Callback that CircleMenuClickListener invokes with the clicked menu view.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

public interface OnMenuItemClickListener {
    void onMenuItemClick(View view);
}
