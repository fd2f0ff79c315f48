package com.solsatec.views.wedgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.ImageButton;
import com.solsatec.R;

/**
 * Title bar of a screen: left button, title (android:text), right button (android:src; hidden
 * when the layout gives none).
 */
public class TopBar extends RelativeLayout {
    private final ImageButton leftButton;
    private final ImageButton rightButton;
    private final TextView titleView;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.src});
        CharSequence title = a.getText(0);
        Drawable right = a.getDrawable(1);
        a.recycle();
        setBackgroundResource(R.color.topbar_background);
        leftButton = new ImageButton(context);
        leftButton.setId(R.id.topBar_ib_left);
        leftButton.setImageResource(R.drawable.topbar_back);
        leftButton.setContentDescription(context.getString(R.string.topbar_back));
        addView(leftButton, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), ALIGN_PARENT_LEFT));
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        addView(titleView, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), CENTER_IN_PARENT));
        rightButton = new ImageButton(context);
        rightButton.setId(R.id.topBar_ib_right);
        rightButton.setImageDrawable(right);
        rightButton.setVisibility(right == null ? GONE : VISIBLE);
        addView(rightButton, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), ALIGN_PARENT_RIGHT));
    }

    private static LayoutParams rule(LayoutParams params, int verb) {
        params.addRule(verb);
        return params;
    }

    public void setTopBarListener(final TitleBarListener listener) {
        leftButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onRightClick(v);
            }
        });
    }

    public TextView getTextView() {
        return titleView;
    }

    public View getActionView() {
        return rightButton;
    }
}
