// Stand-in for MPAndroidChart v2 (not served), class of this name: the x labels and the line's data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    final List<String> xVals;
    final LineDataSet dataSet;
    public float valueTextSize = 10f;
    public int valueTextColor = 0xff000000;
    public ValueFormatter valueFormatter;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() { return xVals; }
    public LineDataSet getDataSet() { return dataSet; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public void setDrawValues(boolean enabled) { dataSet.setDrawValues(enabled); }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
}
