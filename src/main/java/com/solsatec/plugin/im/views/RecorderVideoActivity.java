package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;

import com.easemob.util.EMLog;
import com.solsatec.R;

import java.io.File;

/**
 * 录制视频，录完后扫描进媒体库并把 uri 返回给调用者
 */
public class RecorderVideoActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    Camera camera;
    SurfaceHolder surfaceHolder;
    MediaScannerConnection mediaScanner;
    String videoPath;
    private MediaRecorder mediaRecorder;
    private boolean recording;
    private View startButton, stopButton;
    private Chronometer chronometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_video);
        surfaceHolder = ((SurfaceView) findViewById(R.id.surface_view)).getHolder();
        surfaceHolder.addCallback(this);
        startButton = findViewById(R.id.btn_record_start);
        stopButton = findViewById(R.id.btn_record_stop);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
    }

    void openCamera() {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            EMLog.e("video", "open camera fail " + e.getMessage());
            new AlertDialog.Builder(this).setMessage(R.string.open_camera_failed)
                    .setPositiveButton(R.string.ok, new FinishActivityClickListener(this)).setCancelable(false).show();
        }
    }

    void initRecorder() {
        mediaRecorder = new MediaRecorder();
        camera.unlock();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(640, 480);
        videoPath = new File(getExternalFilesDir(null), System.currentTimeMillis() + ".mp4").getPath();
        mediaRecorder.setOutputFile(videoPath);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            try {
                if (mediaRecorder == null) {
                    initRecorder();
                }
                mediaRecorder.prepare();
                mediaRecorder.start();
                recording = true;
            } catch (Exception e) {
                EMLog.e("video", "start record fail " + e.getMessage());
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                return;
            }
            startButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
        } else {
            stopRecording();
            new AlertDialog.Builder(this).setMessage(R.string.send_the_video)
                    .setPositiveButton(R.string.ok, new SendVideoClickListener(this))
                    .setNegativeButton(R.string.cancel, new StartPreviewClickListener(this)).setCancelable(false).show();
        }
    }

    private void stopRecording() {
        recording = false;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                EMLog.e("video", "stop record fail " + e.getMessage());
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        chronometer.stop();
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
    }

    public void sendVideo(View view) {
        if (videoPath == null || !new File(videoPath).exists()) {
            return;
        }
        mediaScanner = new MediaScannerConnection(this, new VideoScanListener(this));
        mediaScanner.connect();
    }

    @Override
    public void onBackPressed() {
        if (recording) {
            stopRecording();
            new AlertDialog.Builder(this).setMessage(R.string.send_the_video)
                    .setPositiveButton(R.string.ok, new SendVideoRetryListener(this))
                    .setNegativeButton(R.string.cancel, new FinishActivityClickListener(this)).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            openCamera();
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            EMLog.e("video", "start preview fail " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recording) {
            stopRecording();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
