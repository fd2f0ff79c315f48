package com.solsatec.views.wedgets;

import android.view.View;

/** Clicks on the two buttons of a TopBar: left (back, cancel) and right (action, save). */
public interface TitleBarListener {
    void onLeftClick(View v);

    void onRightClick(View v);
}
