/*
 * Quintic ease-out: f(t) = (t-1)^5 + 1, so f(0) = 0, f(1) = 1 and f(0.5) = 0.96875.
 */
package com.solsatec.plugin.User.views.VertialViews;

import android.view.animation.Interpolator;

/**
 * 动画插值器
 */
final class ScrollInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
