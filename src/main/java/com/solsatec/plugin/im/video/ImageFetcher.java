package com.solsatec.plugin.im.video;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.solsatec.plugin.im.utils.BitmapCache;

/**
 * 后台解码视频缩略图，滑动时可暂停
 */
public class ImageFetcher {
    private int imageSize;
    private boolean pauseWork = false;
    private final Object pauseLock = new Object();

    public ImageFetcher(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            if (!pause) {
                pauseLock.notifyAll();
            }
        }
    }

    public void loadImage(final String path, final ImageView imageView) {
        Bitmap cached = BitmapCache.getInstance().getBitmap(path);
        if (cached != null) {
            imageView.setTag(path);
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setTag(path);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                synchronized (pauseLock) {
                    while (pauseWork) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            return null;
                        }
                    }
                }
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, imageSize, imageSize);
                    BitmapCache.getInstance().putBitmap(path, bitmap);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
