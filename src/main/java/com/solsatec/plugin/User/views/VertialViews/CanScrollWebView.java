/*
 * A WebView that can report whether it may still scroll vertically in a given direction, based on
 * its scroll offset and its maximum scroll range.
 */
package com.solsatec.plugin.User.views.VertialViews;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CanScrollWebView extends WebView {
    /**
     * 可判断能否竖直滚动的 WebView
     * 继承自WebView
     */
    protected CanScrollWebView() {
        // This constructor passes a null context to WebView.
        super(null);
    }

    public CanScrollWebView(Context context) {
        super(context);
    }

    public CanScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 判断在给定方向上能否继续竖直滚动，direction 小于0表示向上
     */
    public boolean canScroll(int direction) {
        boolean ret = false;
        int offset = computeVerticalScrollOffset();//当前竖直滚动偏移
        // Example: content height 3000 and visible height 1000 give a range of 2000.
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();//最大滚动偏移：内容总高度 - 可见区域高度
        // A range of 0 means the content fits the view, so both directions return false.
        if (range != 0) {
            if (direction < 0) {
                ret = offset > 0;
            } else {
                // The limit is range - 1, so with a range of 2000 an offset of 1998 can scroll but
                // 1999 cannot.
                ret = offset < range - 1;
            }
        }
        return ret;
    }

}
