/*
 * Animates a ZoomableImageView's scale toward a target around a fixed pivot, one step per run.
 * Each run multiplies the view's matrix by a constant factor and reposts itself until the target
 * is reached or passed. A final correction then makes the scale land exactly on the target.
 */
package com.solsatec.plugin.im.views;

import android.widget.ImageView;

class ZoomAnimationRunnable
        implements Runnable {
    final ZoomableImageView zoomView;
    private final float targetScale;
    private final float pivotX;
    private final float pivotY;
    private final float scaleStep;

    public ZoomAnimationRunnable(ZoomableImageView zoomView, float currentScale, float targetScale, float pivotX, float pivotY) {
        this.zoomView = zoomView;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // Zooming in grows the scale by 7% per step and zooming out shrinks it by 7%; equal scales
        // pick 0.93.
        if (currentScale < targetScale) {
            scaleStep = 1.07F;
        } else {
            scaleStep = 0.93F;
        }
    }

    @Override
    public void run() {
        ImageView imageview = zoomView.getImageView();
        if (imageview != null) {
            zoomView.matrix.postScale(scaleStep, scaleStep, pivotX, pivotY);
            zoomView.applyMatrix();
            float currentScale = zoomView.getScale();
            if (scaleStep > 1.0F && currentScale < targetScale || scaleStep < 1.0F && targetScale < currentScale) {
                ViewDelayHelper.postDelayed(imageview, this);
            } else {
                // The overshoot is undone by a ratio: a target of 2.0 reached at 2.1 gives 2.0/2.1
                // ≈ 0.952.
                float toScale = targetScale / currentScale;
                zoomView.matrix.postScale(toScale, toScale, pivotX, pivotY);
                zoomView.applyMatrix();
            }
        }
    }
}
