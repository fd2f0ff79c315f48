// Stand-in for MPAndroidChart v2 (not served), class of this name: an axis.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    boolean drawGridLines = true, drawAxisLine = true;
    int gridColor = 0xffa0a0a0;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setGridColor(int color) { gridColor = color; }
}
