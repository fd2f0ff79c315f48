package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/** Avatar from the camera (personal data): the photo goes to tempPath, request 2. */
class AlbumClickListener implements View.OnClickListener {

    final PersonDataActivity activity;

    AlbumClickListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.headerDialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.tempPath)));
        activity.startActivityForResult(intent, 2);
    }
}
