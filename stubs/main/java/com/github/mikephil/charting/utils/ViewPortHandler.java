// Stand-in for MPAndroidChart v2 (not served), class of this name: the chart's content area (the view minus the view port offsets).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    final RectF content = new RectF();


    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }
}
