// Stand-in for MPAndroidChart v2 (not served), class of this name: the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    final List<Entry> entries;
    final String label;
    public float lineWidth = 1f, circleSize = 4f;
    public int color = 0xff8cebff, circleColor = 0xff8cebff, highLightColor = 0xffffbb73,
            fillColor = 0xff8cebff, fillAlpha = 85;
    public boolean drawCubic, drawFilled, drawCircles = true, drawCircleHole = true, drawValues = true,
            drawHighlightIndicators = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getYVals() { return entries; }
    public void setLineWidth(float width) { lineWidth = width; }
    public void setCircleSize(float size) { circleSize = size; }
    public void setColor(int color) { this.color = color; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setHighLightColor(int color) { highLightColor = color; }
    public void setFillColor(int color) { fillColor = color; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public void setDrawCubic(boolean enabled) { drawCubic = enabled; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setDrawHighlightIndicators(boolean enabled) { drawHighlightIndicators = enabled; }
}
