/*
 * Spins CircleMenuLayout after a fling by adding velocity/30 to currentAngle every 30 ms and
 * dividing velocity by 1.0666, until its truncated magnitude drops below 20.
 */
package com.solsatec.plugin.cast.views;

class CircleMenuFlingRunnable implements Runnable {
    final CircleMenuLayout layout;
    private float velocity;

    public CircleMenuFlingRunnable(CircleMenuLayout layout, float velocity) {
        this.layout = layout;
        this.velocity = velocity;
    }

    @Override
    public void run() {
        if ((int) Math.abs(velocity) < 20) {
            layout.flinging = false;
            return;
        }
        layout.flinging = true;
        // Example: a velocity of 600 adds 20 to the angle, then becomes about 562.5.
        layout.currentAngle += velocity / 30;
        velocity /= 1.0666F;
        layout.postDelayed(this, 30);
        layout.requestLayout();
    }
}
