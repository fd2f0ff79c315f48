/*
 * Draws a live waveform of 16-bit PCM audio on a translucent surface kept above other views.
 * surfaceCreated sizes a drawing band from the view's size, and each updateWave call decodes a
 * byte buffer into samples, joins neighbouring samples into line segments and redraws the surface.
 * All state is static, so every instance shares it, and the band sizes stay zero until
 * surfaceCreated has run.
 */
package com.solsatec.plugin.speech.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;

import com.solsatec.R;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static SurfaceHolder holder;
    private static Canvas canvas;
    private static Paint paint;

    private static int initX,initY,screenWidth,screenHeight,tableWidth,tableHeight;
    private static short[] samples = new short[512];
    /**
     * Each segment takes four floats (x0, y0, x1, y1).
     */
    private static float[] points = new float[2048];

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context);
        init();
    }

    private void init() {

        holder = this.getHolder();
        holder.addCallback(this);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.colorRedTheme));
        paint.setStrokeWidth(5f);
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);

    }

    public static void updateWave(byte[] buffer) {

        // The first segment always starts on the centre line.
        samples[0] = 0;

        for (int i = 0; i < samples.length-1; i++){
            points[i*4] = i / 512f * tableWidth + initX;
            // Dividing by 65535 limits the swing to half the half-band. With tableHeight 700,
            // sample 32767 lands about 175 pixels below initY.
            points[i*4 + 1] = initY + (samples[i] / 65535f) * (tableHeight / 2);
            // little-endian 16-bit PCM sample
            short sample = (short) ((buffer[(i + 1) * 2 + 1] << 8) + (buffer[(i + 1) * 2] & 0xFF));
            // Reads bytes 2 to 1023, so buffer needs at least 1024 bytes, and its first sample is
            // skipped.
            samples[i + 1] = sample;
            points[i*4 + 2] = (i + 1) / 512f * tableWidth + initX;
            points[i*4 + 3] = initY + (samples[i + 1] / 65535f) * (tableHeight / 2);
        }

        drawWaveform();
    }

    private static void drawWaveform() {
        try {
            // lockCanvas can return null when the surface is not ready. The finally block unlocks
            // only a canvas that was locked.
            canvas = holder.lockCanvas(new Rect(0, 0, screenWidth, screenHeight));
            if (canvas != null) {
                // Erases the previous frame to transparent so the views beneath show through.
                canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
                canvas.drawLines(points, paint);
            }
        } catch (Exception e) {
            Log.e("TAG", "draw=" + e.getMessage());
        } finally {
            if (canvas != null)
                holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void startAnimation(Animation animation) {
        super.startAnimation(animation);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        screenWidth = getWidth();
        screenHeight = getHeight();
        initX = 0;
        // With height 820: (800 / 8) * 7 = 700, so initY = 360, the middle of a band from 10 to
        // 710.
        initY = (screenHeight - 20) / 8 * 7 / 2 + 10;
        tableWidth = screenWidth ;
        tableHeight = (screenHeight - 20) / 8 * 7 ;
        Log.e("TAG","ScreenW=" + screenWidth + ",ScreenH=" + screenHeight+ ",initx="+ initX + ",inity=" + initY + ",tableW=" + tableWidth + ",tableH=" + tableHeight );
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
