package com.solsatec.views.wedgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.rey.material.widget.ImageButton;

/** An image button that shows its word (android:contentDescription) under its art, which fits the rest. */
public class WordImageButton extends ImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int wordBottom;

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        setScaleType(ScaleType.FIT_CENTER);
        wordBottom = getPaddingBottom();
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), wordBottom + (int) Math.ceil(paint.descent() - paint.ascent()));
        setMinimumWidth((int) paint.measureText(String.valueOf(getContentDescription())) + getPaddingLeft() + getPaddingRight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(String.valueOf(getContentDescription()), getWidth() / 2f, getHeight() - wordBottom - paint.descent(), paint);
    }
}
