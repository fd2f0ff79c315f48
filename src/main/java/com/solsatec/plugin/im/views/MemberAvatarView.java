package com.solsatec.plugin.im.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.solsatec.R;
import com.solsatec.views.wedgets.RoundedImageView;

/** A picture of the group member grid; its add and remove buttons (set from their art) show their word. */
public class MemberAvatarView extends RoundedImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence word;

    public MemberAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        word = resId == R.drawable.smiley_add_btn ? getResources().getText(R.string.word_add)
                : resId == R.drawable.smiley_minus_btn ? getResources().getText(R.string.word_remove) : null;
        setContentDescription(word);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        word = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (word != null) {
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
