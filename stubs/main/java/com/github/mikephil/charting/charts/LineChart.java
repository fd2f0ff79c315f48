// Stand-in for MPAndroidChart v2's com.github.mikephil.charting.charts.LineChart (not served): a
// plain View that keeps its data and draws it as a line, with the x labels under it, the values
// above the points (through the data's ValueFormatter) and, after a touch, the marker view over
// the nearest point.
//
// Name mapping used for the app's obfuscated MPAndroidChart calls (as written -> real v2 name):
//   LineChart: a(String) -> setDescription; r() -> getAxisLeft; s() -> getAxisRight; t() -> getXAxis;
//     E() -> getLegend; a(int) -> animateX; a(LineData) -> setData; a(MarkerView subclass) ->
//     setMarkerView; J() -> clear; y() -> clearValues.
//   c.j -> components.XAxis; c.k -> XAxis.XAxisPosition; c.l -> components.YAxis;
//   c.n -> YAxis.YAxisLabelPosition; Legend from E() -> components.Legend.
//   Every component: a(float) -> setTextSize; b(int) -> setTextColor; c(boolean) -> setEnabled.
//   Both axes: a(boolean) -> setDrawGridLines; b(boolean) -> setDrawAxisLine; a(int) -> setGridColor.
//   XAxis: a(c.k) -> setPosition; c(int) -> setSpaceBetweenLabels; d(boolean) -> setAvoidFirstLastClipping.
//   YAxis: a(c.n) -> setPosition; d(boolean) -> setStartAtZero; e(boolean) -> setInverted.
//   data.Entry: e() -> getXIndex.
//   data.LineDataSet: c(float) -> setLineWidth; b(float) -> setCircleSize; c(int) -> setColor;
//     g(int) -> setCircleColor; h(int) -> setHighLightColor; i(int) -> setFillColor;
//     j(int) -> setFillAlpha; b(boolean) -> setDrawCubic; c(boolean) -> setDrawFilled;
//     d(boolean) -> setDrawCircles; e(boolean) -> setDrawCircleHole; f(boolean) -> setDrawValues;
//     g(boolean) -> setDrawHighlightIndicators.
//   data.LineData: a(float) -> setValueTextSize; b(int) -> setValueTextColor; a(boolean) ->
//     setDrawValues; a(d.f) -> setValueFormatter.
//   d.f -> formatter.ValueFormatter, its a(float, Entry, int, i.g) -> getFormattedValue;
//   i.g -> utils.ViewPortHandler.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPort = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description = "Description";
    private float offsetLeft = 15, offsetTop = 15, offsetRight = 15, offsetBottom = 15;
    private boolean touchEnabled = true, dragEnabled = true, scaleXEnabled = true, scaleYEnabled = true,
            pinchZoom, drawGridBackground = true, drawBorders, drawMarkerViews = true;
    private float scaleMinX = 1, scaleMinY = 1;
    private int animationMillis;
    private MarkerView markerView;
    private Highlight highlight;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setDescription(String desc) { description = desc; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleXEnabled = enabled; scaleYEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setScaleMinima(float scaleX, float scaleY) { scaleMinX = scaleX; scaleMinY = scaleY; }
    public void setDrawMarkerViews(boolean enabled) { drawMarkerViews = enabled; }
    public void setMarkerView(MarkerView v) { markerView = v; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }

    /** No animation in the stand-in: the data shows at once. */
    public void animateX(int durationMillis) {
        animationMillis = durationMillis;
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    public void clearValues() {
        if (data != null) {
            data.getDataSet().getYVals().clear();
        }
        highlight = null;
        invalidate();
    }

    private float xPos(int index, int count) {
        float left = offsetLeft, right = getWidth() - offsetRight;
        return count <= 1 ? left : left + (right - left) * index / (count - 1);
    }

    private float yPos(float val, float max) {
        float top = offsetTop, bottom = getHeight() - offsetBottom;
        return max <= 0 ? bottom : bottom - (bottom - top) * val / max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getXVals().isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int count = data.getXVals().size();
            float step = count <= 1 ? 1 : (getWidth() - offsetLeft - offsetRight) / (count - 1);
            highlight = new Highlight(Math.round((event.getX() - offsetLeft) / step), 0);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewPort.setContent(offsetLeft, offsetTop, getWidth() - offsetRight, getHeight() - offsetBottom);
        if (data == null) {
            return;
        }
        LineDataSet set = data.getDataSet();
        List<String> xVals = data.getXVals();
        int count = Math.max(xVals.size(), 1);
        float max = 0;
        for (Entry e : set.getYVals()) {
            max = Math.max(max, e.getVal());
        }
        paint.setTextSize(xAxis.getTextSize());
        paint.setColor(xAxis.getTextColor());
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? offsetTop - 4 : getHeight() - offsetBottom + xAxis.getTextSize() + 4;
            for (int i = 0; i < xVals.size(); i += xAxis.getSpaceBetweenLabels() + 1) {
                canvas.drawText(xVals.get(i), xPos(i, count), y, paint);
            }
        }
        paint.setColor(set.color);
        paint.setStrokeWidth(set.lineWidth);
        List<Entry> entries = new ArrayList<>(set.getYVals());
        for (int i = 1; i < entries.size(); i++) {
            Entry a = entries.get(i - 1), b = entries.get(i);
            canvas.drawLine(xPos(a.getXIndex(), count), yPos(a.getVal(), max),
                    xPos(b.getXIndex(), count), yPos(b.getVal(), max), paint);
        }
        paint.setTextSize(data.valueTextSize);
        paint.setColor(data.valueTextColor);
        for (Entry e : entries) {
            float x = xPos(e.getXIndex(), count), y = yPos(e.getVal(), max);
            if (set.drawValues) {
                String text = data.valueFormatter == null ? String.valueOf(e.getVal())
                        : data.valueFormatter.getFormattedValue(e.getVal(), e, 0, viewPort);
                canvas.drawText(text, x, y - set.circleSize - 2, paint);
            }
            if (drawMarkerViews && markerView != null && highlight != null && highlight.getXIndex() == e.getXIndex()) {
                markerView.refreshContent(e, highlight);
                markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                canvas.save();
                canvas.translate(x + markerView.getXOffset(x), y + markerView.getYOffset(y));
                markerView.draw(canvas);
                canvas.restore();
            }
        }
    }
}
