package com.solsatec.plugin.User.views.VertialViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Layout params for pager children. A child built from XML reads its gravity from the pager's
 * LAYOUT_ATTRS; a child built in code fills the parent in both directions.
 */
public class PagerLayoutParams extends ViewGroup.LayoutParams {
    /**
     * 布局属性中的 gravity
     */
    public int gravity;
    /**
     * 页面宽度的比重
     */
    float weight = 0.f;
    float extraWeight = 0.f;
    /**
     * 子页面的下标
     */
    int childIndex;
    /**
     * 当前的索引
     */
    int position;
    boolean needsMeasure;
    public boolean isDecor;

    public PagerLayoutParams() {
        // The default child size is MATCH_PARENT in both directions.
        super(MATCH_PARENT, MATCH_PARENT);
    }

    public PagerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray array = context.obtainStyledAttributes(attrs, VerticalViewPager.LAYOUT_ATTRS);
        // Index 0 of LAYOUT_ATTRS is read as the gravity, with TOP when it is absent.
        gravity = array.getInteger(0, Gravity.TOP);
        // The TypedArray must be recycled once the value has been read.
        array.recycle();
    }
}
