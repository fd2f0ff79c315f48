package com.solsatec.views.wedgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A wave line whose height follows the microphone volume. */
public class VoiceLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(33, 150, 243));
        paint.setStrokeWidth(4);
    }

    public void setVolume(int volume) {
        this.volume = volume;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float amplitude = Math.min(mid, volume * mid / 100f);
        float lastY = mid;
        for (int x = 1; x < getWidth(); x += 4) {
            float y = mid + amplitude * (float) Math.sin(x / 20.0);
            canvas.drawLine(x - 4, lastY, x, y, paint);
            lastY = y;
        }
    }
}
