package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.easemob.cloud.CloudOperationCallback;
import com.solsatec.R;

import java.io.File;

/**
 * 播放视频消息：本地没有时先下载
 */
public class ShowVideoActivity extends Activity implements CloudOperationCallback {
    private VideoView videoView;
    private TextView progressText;
    private String localPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        videoView = (VideoView) findViewById(R.id.video_view);
        progressText = (TextView) findViewById(R.id.tv_progress);
        videoView.setMediaController(new MediaController(this));
        localPath = getIntent().getStringExtra("localpath");
        String remotePath = getIntent().getStringExtra("remotepath");
        if (localPath != null && new File(localPath).exists()) {
            play();
        } else if (remotePath != null) {
            if (localPath == null) {
                localPath = new File(getCacheDir(), remotePath.substring(remotePath.lastIndexOf('/') + 1) + ".mp4").getPath();
            }
            progressText.setVisibility(View.VISIBLE);
            ShowBigImage.download(remotePath, localPath, getIntent().getStringExtra("secret"), this);
        }
    }

    private void play() {
        progressText.setVisibility(View.GONE);
        videoView.setVideoPath(localPath);
        videoView.start();
    }

    @Override
    public void onSuccess(String result) {
        runOnUiThread(new Runnable() {
            public void run() {
                play();
            }
        });
    }

    @Override
    public void onError(final String msg) {
        new File(localPath).delete();
        runOnUiThread(new Runnable() {
            public void run() {
                progressText.setText(R.string.download_failed);
            }
        });
    }

    @Override
    public void onProgress(final int progress) {
        runOnUiThread(new Runnable() {
            public void run() {
                progressText.setText(progress + "%");
            }
        });
    }
}
