package com.solsatec.views.wedgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.solsatec.R;

/**
 * Title bar of a screen, as high as its buttons: left button (back), title (android:text), right
 * button (android:src with its word topBarAction; hidden when the layout gives no src).
 */
public class TopBar extends RelativeLayout {
    private final Button leftButton;
    private final Button rightButton;
    private final TextView titleView;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.src, R.attr.topBarAction});
        CharSequence title = a.getText(0);
        Drawable right = a.getDrawable(1);
        CharSequence action = a.getText(2);
        a.recycle();
        setBackgroundResource(R.color.topbar_background);
        leftButton = new Button(context);
        leftButton.setId(R.id.topBar_ib_left);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topbar_back, 0, 0, 0);
        leftButton.setText(R.string.topbar_back);
        addView(leftButton, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), ALIGN_PARENT_LEFT));
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        addView(titleView, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), CENTER_IN_PARENT));
        rightButton = new Button(context);
        rightButton.setId(R.id.topBar_ib_right);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
        rightButton.setText(action);
        rightButton.setVisibility(right == null ? GONE : VISIBLE);
        addView(rightButton, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), ALIGN_PARENT_RIGHT));
    }

    private static LayoutParams rule(LayoutParams params, int verb) {
        params.addRule(verb);
        params.addRule(CENTER_VERTICAL);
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
