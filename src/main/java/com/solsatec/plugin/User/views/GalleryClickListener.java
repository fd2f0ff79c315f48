package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.provider.MediaStore;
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
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 3);
    }
}
