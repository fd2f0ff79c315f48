package com.solsatec.plugin.User.views;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** Avatar from the gallery (first-login profile): request 3. */
class GalleryOptionClickListener implements View.OnClickListener {

    final NickNameAndSexActivity activity;

    GalleryOptionClickListener(NickNameAndSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickDialog.dismiss();
        pickPhoto(activity);
    }

    static void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 3);
    }
}
