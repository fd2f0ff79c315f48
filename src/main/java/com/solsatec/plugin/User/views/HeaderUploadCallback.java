/*
 * Handles the reply to an avatar upload. On success the new bitmap, held through a soft reference,
 * replaces the cached image under the user's image URL. The avatar view is then redrawn from that
 * cache and a success toast shows. On failure the server's message is shown as a toast.
 */
package com.solsatec.plugin.User.views;

import android.graphics.Bitmap;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

import java.lang.ref.SoftReference;

class HeaderUploadCallback extends RequestCallback{

    final NickNameAndSexActivity activity;

    final SoftReference reference;

    HeaderUploadCallback(NickNameAndSexActivity activity,SoftReference reference){
        this.activity = activity;
        this.reference = reference;
    }

    /**
     * The Boolean result is not inspected, so any success reply updates the cache. If the soft
     * reference has been cleared, get() returns null, and that null is what is passed to put.
     */
    public void handleHeaderUploaded(Boolean bln){
        //----------------replace old cache------------------------
        BitmapManager.getInstance(activity).put("http://images.example/static/mimages/uploads/"+ AsuApplication.getInstance().getUserImage(),
                (Bitmap) reference.get());
        //-----------------show new header-------------------------------------
        BitmapManager.getInstance(activity).showBitmap(activity.avatar,
                AsuApplication.getInstance().getUserImage(),
                R.drawable.user_set_header);

        CommonUtil.showToast(activity.getString(R.string.user_person_data_activity_update_header_success));
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        CommonUtil.showToast(strMsg);
    }

    @Override
    public void onSuccess(Object d) {
        handleHeaderUploaded((Boolean)d);
    }
}
