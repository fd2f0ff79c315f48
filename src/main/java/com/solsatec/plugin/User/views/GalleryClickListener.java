package com.solsatec.plugin.User.views;

import android.view.View;

/** Avatar from the gallery (personal data): request 3. */
class GalleryClickListener implements View.OnClickListener {

    final PersonDataActivity activity;

    GalleryClickListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.headerDialog.dismiss();
        GalleryOptionClickListener.pickPhoto(activity);
    }
}
