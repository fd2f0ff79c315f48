// Stand-in for MPAndroidChart v2 (not served), class of this name: the view shown over the touched value; subclasses fill it in refreshContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Offset of the marker's left edge from the value's x position. */
    public abstract int getXOffset(float xpos);

    /** Offset of the marker's top edge from the value's y position. */
    public abstract int getYOffset(float ypos);
}
