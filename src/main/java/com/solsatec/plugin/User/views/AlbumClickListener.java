package com.solsatec.plugin.User.views;

import android.view.View;

/** Avatar from the camera (personal data): the photo goes to tempPath, request 2. */
class AlbumClickListener implements View.OnClickListener {

    final PersonDataActivity activity;

    AlbumClickListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.headerDialog.dismiss();
        CameraOptionClickListener.takePhoto(activity, activity.tempPath);
    }
}
