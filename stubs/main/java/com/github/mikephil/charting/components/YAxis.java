// Stand-in for MPAndroidChart v2 (not served), class of this name: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    boolean startAtZero = true, inverted;

    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    public void setStartAtZero(boolean enabled) { startAtZero = enabled; }
    public void setInverted(boolean enabled) { inverted = enabled; }
}
