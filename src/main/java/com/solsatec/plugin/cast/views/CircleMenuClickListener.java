/*
 * Forwards a click on a menu item view to the layout's menuClickListener; when none is set, the
 * click is dropped.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class CircleMenuClickListener implements View.OnClickListener {
    final CircleMenuLayout layout;

    CircleMenuClickListener(CircleMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (layout.menuClickListener != null)
            layout.menuClickListener.onMenuItemClick(view);
    }
}
