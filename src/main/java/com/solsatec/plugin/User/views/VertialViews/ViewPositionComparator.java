/*
 * Sorts pager children so non-decor views come before decor views, and orders each group by
 * ascending childIndex.
 */
package com.solsatec.plugin.User.views.VertialViews;

import android.view.View;

import java.util.Comparator;

/**
 * 子页面的索引排序
 */
class ViewPositionComparator implements Comparator<View> {
    @Override
    public int compare(View lhs, View rhs) {
        final PagerLayoutParams llp = (PagerLayoutParams) lhs.getLayoutParams();
        final PagerLayoutParams rlp = (PagerLayoutParams) rhs.getLayoutParams();
        if (llp.isDecor != rlp.isDecor) {
            // A decor view always sorts after a non-decor view, whatever their indexes; for
            // example, decor index 0 follows non-decor index 3.
            return llp.isDecor ? 1 : -1;
        }
        return llp.childIndex - rlp.childIndex;
    }
}
