package com.solsatec.plugin.User.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/** Avatar from the camera (first-login profile): the photo goes to tempImagePath, request 2. */
class CameraOptionClickListener implements View.OnClickListener {

    final NickNameAndSexActivity activity;

    CameraOptionClickListener(NickNameAndSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickDialog.dismiss();
        takePhoto(activity, activity.tempImagePath);
    }

    static void takePhoto(Activity activity, String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        activity.startActivityForResult(intent, 2);
    }
}
