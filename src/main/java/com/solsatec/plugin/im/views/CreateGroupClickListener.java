/*
 * Click handler for an entry in a popup menu of the main fragment that opens CreateGroupActivity.
 */
package com.solsatec.plugin.im.views;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class CreateGroupClickListener implements android.view.View.OnClickListener {

    MainFragment fragment;
    PopupWindow popupWindow;

    CreateGroupClickListener(MainFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CreateGroupActivity.class);
        fragment.startActivity(intent);
        // The popup is dismissed after the activity starts, so the menu is not left open on
        // return.
        this.popupWindow.dismiss();
    }
}
