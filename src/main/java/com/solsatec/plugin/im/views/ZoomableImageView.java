package com.solsatec.plugin.im.views;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 给 ImageView 加上双指缩放、双击缩放、拖动和长按
 */
public class ZoomableImageView extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    final WeakReference<ImageView> viewRef;
    final Matrix matrix = new Matrix();
    View.OnLongClickListener longClickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float lastX, lastY;

    public ZoomableImageView(ImageView imageView) {
        viewRef = new WeakReference<ImageView>(imageView);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
        gestureDetector = new GestureDetector(imageView.getContext(), new LongPressGestureListener(this));
        gestureDetector.setOnDoubleTapListener(this);
    }

    public ImageView getImageView() {
        return viewRef.get();
    }

    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** 先把图片居中适配到控件，再叠加用户的缩放和位移 */
    void applyMatrix() {
        ImageView view = getImageView();
        Drawable drawable = view == null ? null : view.getDrawable();
        if (drawable == null || view.getWidth() == 0) {
            return;
        }
        Matrix display = new Matrix();
        display.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, view.getWidth(), view.getHeight()), Matrix.ScaleToFit.CENTER);
        display.postConcat(matrix);
        view.setImageMatrix(display);
    }

    public void reset() {
        matrix.reset();
        applyMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyMatrix();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return getImageView() != null && getImageView().performClick();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float target = getScale() < 2f ? 2f : 1f;
        ViewDelayHelper.postDelayed(getImageView(), new ZoomAnimationRunnable(this, getScale(), target, e.getX(), e.getY()));
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        applyMatrix();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
