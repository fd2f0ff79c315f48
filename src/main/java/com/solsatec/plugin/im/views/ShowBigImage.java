package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.easemob.cloud.CloudOperationCallback;
import com.solsatec.R;
import com.solsatec.plugin.im.task.PhotoLoadTask;
import com.solsatec.plugin.im.utils.BitmapCache;
import com.solsatec.plugin.im.utils.ChatPathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 查看大图：本地图片直接显示，否则从服务器下载后显示
 */
public class ShowBigImage extends Activity {
    PhotoView imageView;
    ProgressDialog progressDialog;
    Bitmap bitmap;
    String localPath;
    int errorImageResId = R.drawable.signin_local_gallry;
    boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        imageView = (PhotoView) findViewById(R.id.image);
        ProgressBar loadingBar = (ProgressBar) findViewById(R.id.pb_load_local);
        Uri uri = getIntent().getParcelableExtra("uri");
        String remotePath = getIntent().getStringExtra("remotepath");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (uri != null && new File(uri.getPath()).exists()) {
            localPath = uri.getPath();
            bitmap = BitmapCache.getInstance().getBitmap(localPath);
            if (bitmap == null) {
                new PhotoLoadTask(this, localPath, imageView, loadingBar, metrics.widthPixels, metrics.heightPixels).execute();
            } else {
                imageView.setImageBitmap(bitmap);
            }
        } else if (remotePath != null) {
            localPath = ChatPathUtils.getLocalImagePath(remotePath);
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.download_the_pictures));
            progressDialog.show();
            download(remotePath, localPath, null, new ImageDownloadCallback(this));
        } else {
            imageView.setImageResource(errorImageResId);
        }
        imageView.setOnClickListener(new CloseImageClickListener(this));
    }

    /** 在后台线程把 url 下载到 path，进度与结果交给 callback */
    static void download(final String url, final String path, final String secret, final CloudOperationCallback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (secret != null) {
                        connection.setRequestProperty("share-secret", secret);
                    }
                    int total = connection.getContentLength();
                    new File(path).getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(path)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                callback.onProgress((int) (done * 100 / total));
                            }
                        }
                    }
                    callback.onSuccess(path);
                } catch (Exception e) {
                    callback.onError(e.toString());
                }
            }
        }.start();
    }
}
